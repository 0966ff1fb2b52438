/*
 * Holds one record of written input as nullable wrapper fields: a rating, the entered text, flags
 * for submit and for text and sound hints, an active time, and links to a category, a play and its
 * own id. The copy constructor makes a reset entry for another attempt.
 */
package lannotra.advwriting.database.dao;

public class PlayWrite {

    private Integer Rating;
    private String InputText;
    private Boolean SubmitUsed;
    private Boolean TextHintUsed;
    private Boolean SoundHintUsed;
    private Long ActiveTime;
    private Long catId;
    private Long playId;
    private Long id;

    /**
     * Only the id is set; every other field remains null.
     */
    public PlayWrite(Long id) {
        this.id = id;
    }

    /**
     * Creates a fresh, reset entry with the same rating, category and play; the id is not copied.
     * @param ps
     */
    public PlayWrite(PlayWrite ps)  {
        // The rating, category and play are kept from the source entry, while the text, the flags
        // and the time are reset.
        Rating = ps.Rating;
        // The text starts as an empty string rather than null, so a reset entry has a non-null
        // text that differs from an unset one.
        InputText = "";
        SubmitUsed = false;
        TextHintUsed = false;
        SoundHintUsed = false;
        ActiveTime = 0L;
        catId = ps.catId;
        playId = ps.playId;
    }

    public PlayWrite() {}
    /**
     * Assigns each argument to its field in the order given; the id comes last, after catId and
     * playId.
     */
    public PlayWrite(Integer Rating, String InputText, Boolean SubmitUsed, Boolean TextHintUsed, Boolean SoundHintUsed, Long ActiveTime, Long catId, Long playId, Long id) {
        this.Rating = Rating;
        this.InputText = InputText;
        this.SubmitUsed = SubmitUsed;
        this.TextHintUsed = TextHintUsed;
        this.SoundHintUsed = SoundHintUsed;
        this.ActiveTime = ActiveTime;
        this.catId = catId;
        this.playId = playId;
        this.id = id;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setRating(Integer Rating) {
        this.Rating = Rating;
    }

    public String getInputText() {
        return InputText;
    }

    public void setInputText(String InputText) {
        this.InputText = InputText;
    }

    public Boolean getSubmitUsed() {
        return SubmitUsed;
    }

    public void setSubmitUsed(Boolean SubmitUsed) {
        this.SubmitUsed = SubmitUsed;
    }

    public Boolean getTextHintUsed() {
        return TextHintUsed;
    }

    public void setTextHintUsed(Boolean TextHintUsed) {
        this.TextHintUsed = TextHintUsed;
    }

    public Boolean getSoundHintUsed() {
        return SoundHintUsed;
    }

    public void setSoundHintUsed(Boolean SoundHintUsed) {
        this.SoundHintUsed = SoundHintUsed;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
