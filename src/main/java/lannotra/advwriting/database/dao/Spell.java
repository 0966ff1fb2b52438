/*
 * Holds one SPELL row as plain fields: a Long id plus eight Strings, each with a getter and setter
 * that do no checks. SpellDao builds instances with the nine-argument constructor when reading
 * rows, fills existing ones through the setters, and reads them back through the getters when
 * binding a statement. A new Spell has a null id until SpellDao stores the row id SQLite assigned
 * at insert.
 */
package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table SPELL. Homophones holds the accepted
 * spellings joined by "|".
 */
public class Spell {

    /**
     * Null until the row is inserted or loaded; while it is null, SpellDao binds no id and SQLite
     * picks one.
     */
    private Long id;
    private String Category;
    private String Word;
    private String PhonemicNonwordFoil;
    private String VisualWordFoil;
    private String SemanticFoil;
    private String Homophones;
    private String Sentence;
    private String OriginalCategory;

    /**
     * Leaves every field null, which SpellDao writes as NULL columns.
     */
    public Spell() {
    }

    public Spell(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the SPELL column order, which SpellDao.readEntity relies on when it passes
     * cursor values by position; every argument is stored as given, null included.
     */
    public Spell(Long id, String Category, String Word, String PhonemicNonwordFoil, String VisualWordFoil, String SemanticFoil, String Homophones, String Sentence, String OriginalCategory) {
        this.id = id;
        this.Category = Category;
        this.Word = Word;
        this.PhonemicNonwordFoil = PhonemicNonwordFoil;
        this.VisualWordFoil = VisualWordFoil;
        this.SemanticFoil = SemanticFoil;
        this.Homophones = Homophones;
        this.Sentence = Sentence;
        this.OriginalCategory = OriginalCategory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

    public String getPhonemicNonwordFoil() {
        return PhonemicNonwordFoil;
    }

    public void setPhonemicNonwordFoil(String PhonemicNonwordFoil) {
        this.PhonemicNonwordFoil = PhonemicNonwordFoil;
    }

    public String getVisualWordFoil() {
        return VisualWordFoil;
    }

    public void setVisualWordFoil(String VisualWordFoil) {
        this.VisualWordFoil = VisualWordFoil;
    }

    public String getSemanticFoil() {
        return SemanticFoil;
    }

    public void setSemanticFoil(String SemanticFoil) {
        this.SemanticFoil = SemanticFoil;
    }

    public String getHomophones() {
        return Homophones;
    }

    public void setHomophones(String Homophones) {
        this.Homophones = Homophones;
    }

    public String getSentence() {
        return Sentence;
    }

    public void setSentence(String Sentence) {
        this.Sentence = Sentence;
    }

    public String getOriginalCategory() {
        return OriginalCategory;
    }

    public void setOriginalCategory(String OriginalCategory) {
        this.OriginalCategory = OriginalCategory;
    }

}
