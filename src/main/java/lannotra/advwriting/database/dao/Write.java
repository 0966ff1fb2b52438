/*
 * Holds one WRITE row: a Long id and six Strings, each accessed through plain getters and setters
 * that do no checks. WriteDao builds instances with the seven-argument constructor when reading
 * rows, refills existing ones through the setters and reads the getters when binding. The id is
 * null on a new object until WriteDao stores the row id SQLite assigned at insert.
 */
package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table WRITE. Its bank words are WORDS_BANK rows
 * whose CAT_ID is this id.
 */
public class Write {

    private Long id;
    private String Category;
    private String WrittenPrompt;
    private String AudioPrompt;
    private String AmazonVoiceID;
    private String WordsInBank;
    private String OriginalCategory;

    public Write() {
    }

    public Write(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the WRITE columns, since WriteDao.readEntity passes cursor values by
     * position; swapping two String parameters would silently swap their data.
     */
    public Write(Long id, String Category, String WrittenPrompt, String AudioPrompt, String AmazonVoiceID, String WordsInBank, String OriginalCategory) {
        this.id = id;
        this.Category = Category;
        this.WrittenPrompt = WrittenPrompt;
        this.AudioPrompt = AudioPrompt;
        this.AmazonVoiceID = AmazonVoiceID;
        this.WordsInBank = WordsInBank;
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

    public String getWrittenPrompt() {
        return WrittenPrompt;
    }

    public void setWrittenPrompt(String WrittenPrompt) {
        this.WrittenPrompt = WrittenPrompt;
    }

    public String getAudioPrompt() {
        return AudioPrompt;
    }

    public void setAudioPrompt(String AudioPrompt) {
        this.AudioPrompt = AudioPrompt;
    }

    public String getAmazonVoiceID() {
        return AmazonVoiceID;
    }

    public void setAmazonVoiceID(String AmazonVoiceID) {
        this.AmazonVoiceID = AmazonVoiceID;
    }

    public String getWordsInBank() {
        return WordsInBank;
    }

    public void setWordsInBank(String WordsInBank) {
        this.WordsInBank = WordsInBank;
    }

    public String getOriginalCategory() {
        return OriginalCategory;
    }

    public void setOriginalCategory(String OriginalCategory) {
        this.OriginalCategory = OriginalCategory;
    }

}
