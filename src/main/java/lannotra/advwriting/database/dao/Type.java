/*
 * Holds one TYPE row: a Long id and four Strings, each read and written through plain getters and
 * setters with no checks. TypeDao reads rows into it through the five-argument constructor, whose
 * parameter order matches the table's columns, and binds it through the getters.
 */
package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table TYPE. Alternates holds the other accepted
 * sentences joined by "|".
 */
public class Type {

    /**
     * Null on a new object; TypeDao then binds no id, and after insert it copies back the id
     * SQLite assigned.
     */
    private Long id;
    private String Category;
    private String Sentence;
    private String Alternates;
    private String OriginalCategory;

    public Type() {
    }

    public Type(Long id) {
        this.id = id;
    }

    public Type(Long id, String Category, String Sentence, String Alternates, String OriginalCategory) {
        this.id = id;
        this.Category = Category;
        this.Sentence = Sentence;
        this.Alternates = Alternates;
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

    public String getSentence() {
        return Sentence;
    }

    public void setSentence(String Sentence) {
        this.Sentence = Sentence;
    }

    public String getAlternates() {
        return Alternates;
    }

    public void setAlternates(String Alternates) {
        this.Alternates = Alternates;
    }

    public String getOriginalCategory() {
        return OriginalCategory;
    }

    public void setOriginalCategory(String OriginalCategory) {
        this.OriginalCategory = OriginalCategory;
    }

}
