package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table WORDS_BANK. CatId is the id of the WRITE row the
 * word belongs to.
 */
public class WordsBank {

    private Long id;
    private Long CatId;
    private String Word;

    public WordsBank() {
    }

    public WordsBank(Long id) {
        this.id = id;
    }

    public WordsBank(Long id, Long CatId, String Word) {
        this.id = id;
        this.CatId = CatId;
        this.Word = Word;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCatId() {
        return CatId;
    }

    public void setCatId(Long CatId) {
        this.CatId = CatId;
    }

    public String getWord() {
        return Word;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

}
