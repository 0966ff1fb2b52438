/*
 * Holds one PLAY_MATCH row as nullable boxed fields with plain getters and setters. A copy
 * constructor builds a fresh trial that repeats an earlier one's item: it carries over what
 * defines the item and resets or leaves unset everything recorded during play. The full
 * constructor takes the key, id, near the end of its argument list rather than first.
 */
package lannotra.advwriting.database.dao;

/**
 * Entity mapped to table PLAY_MATCH.
 */
public class PlayMatch {

    private String ClickedItems;
    private Boolean GotCorrect;
    private Boolean HintUsed;
    private Boolean RepeatUsed;
    private Boolean ImageHintVisible;
    private Boolean TextHintVisible;
    private Integer Difficulty;
    private Boolean TextHintUsed;
    private Boolean SoundHintUsed;
    private Long ActiveTime;
    private Integer TargetPosition;
    private String Foils;
    private Long playId;
    /**
     * Null until the row gets a key; the copy constructor leaves it null.
     */
    private Long id;
    private Integer lastUsedCue;
    private Long catId;

    public PlayMatch() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public PlayMatch(Long id) {
        this.id = id;
    }

    /**
     * Copies target, foils, play, category and cue, so the copy repeats the same item; the hint
     * flags start as a new trial's do and the id is not copied.
     */
    public PlayMatch(PlayMatch match) {
        // These four flags start as false rather than null. ClickedItems, GotCorrect, Difficulty,
        // TextHintUsed, SoundHintUsed, ActiveTime and id are not assigned, so they stay null.
        HintUsed = false;
        RepeatUsed = false;
        ImageHintVisible = false;
        TextHintVisible = false;
        // Integer, String and Long values cannot change, so sharing these references with the
        // source does not tie the copy's later changes to it.
        TargetPosition = match.TargetPosition;
        Foils = match.Foils;
        playId = match.playId;
        catId = match.catId;
        lastUsedCue = match.lastUsedCue;
    }

    /**
     * id is the 14th argument, after playId and before lastUsedCue, so callers must follow this
     * order rather than the key-first order of the other entities.
     */
    public PlayMatch(String ClickedItems, Boolean GotCorrect, Boolean HintUsed, Boolean RepeatUsed, Boolean ImageHintVisible, Boolean TextHintVisible, Integer Difficulty, Boolean TextHintUsed, Boolean SoundHintUsed, Long ActiveTime, Integer TargetPosition, String Foils, Long playId, Long id, Integer lastUsedCue, Long catId) {
        this.ClickedItems = ClickedItems;
        this.GotCorrect = GotCorrect;
        this.HintUsed = HintUsed;
        this.RepeatUsed = RepeatUsed;
        this.ImageHintVisible = ImageHintVisible;
        this.TextHintVisible = TextHintVisible;
        this.Difficulty = Difficulty;
        this.TextHintUsed = TextHintUsed;
        this.SoundHintUsed = SoundHintUsed;
        this.ActiveTime = ActiveTime;
        this.TargetPosition = TargetPosition;
        this.Foils = Foils;
        this.playId = playId;
        this.id = id;
        this.lastUsedCue = lastUsedCue;
        this.catId = catId;
    }

    public String getClickedItems() {
        return ClickedItems;
    }

    public void setClickedItems(String ClickedItems) {
        this.ClickedItems = ClickedItems;
    }

    public Boolean getGotCorrect() {
        return GotCorrect;
    }

    public void setGotCorrect(Boolean GotCorrect) {
        this.GotCorrect = GotCorrect;
    }

    public Boolean getHintUsed() {
        return HintUsed;
    }

    public void setHintUsed(Boolean HintUsed) {
        this.HintUsed = HintUsed;
    }

    public Boolean getRepeatUsed() {
        return RepeatUsed;
    }

    public void setRepeatUsed(Boolean RepeatUsed) {
        this.RepeatUsed = RepeatUsed;
    }

    public Boolean getImageHintVisible() {
        return ImageHintVisible;
    }

    public void setImageHintVisible(Boolean ImageHintVisible) {
        this.ImageHintVisible = ImageHintVisible;
    }

    public Boolean getTextHintVisible() {
        return TextHintVisible;
    }

    public void setTextHintVisible(Boolean TextHintVisible) {
        this.TextHintVisible = TextHintVisible;
    }

    public Integer getDifficulty() {
        return Difficulty;
    }

    public void setDifficulty(Integer Difficulty) {
        this.Difficulty = Difficulty;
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

    public Integer getTargetPosition() {
        return TargetPosition;
    }

    public void setTargetPosition(Integer TargetPosition) {
        this.TargetPosition = TargetPosition;
    }

    public String getFoils() {
        return Foils;
    }

    public void setFoils(String Foils) {
        this.Foils = Foils;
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

    public Integer getLastUsedCue() {
        return lastUsedCue;
    }

    public void setLastUsedCue(Integer lastUsedCue) {
        this.lastUsedCue = lastUsedCue;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

}
