/*
 * Holds one record's correctness, hint, repeat and overlay flags, its active time, a target
 * position, foil strings, the play and category ids, a cue number and its own id. Every field is a
 * wrapper type or a String, so each can be null. The copy constructor builds a fresh record from
 * an existing one by keeping its setup fields and resetting every outcome field.
 */
package lannotra.advwriting.database.dao;

public class PlaySpell {

    private Boolean GotCorrect;
    private Boolean SentenceHintUsed;
    private Boolean ChoicesHintUsed;
    private Boolean ChoicesGotCorrect;
    private Boolean RepeatUsed;
    private Long ActiveTime;
    private Long id;
    private Integer TargetPosition;
    private String Foils;
    private Long playId;
    private Integer lastUsedCue;
    private String usedFoils;
    private Long catId;
    private Boolean checkOverlayShowed;

    /** Copies target, foils, play, category and cue; all result flags and counters start fresh. */
    public PlaySpell(PlaySpell spell){
        // spell must not be null, since its fields are read directly. id is left null, so the copy
        // never shares the source's key; of the 14 fields, id is the only one not set here.
        GotCorrect = false;
        SentenceHintUsed = false;
        ChoicesHintUsed = false;
        ChoicesGotCorrect = false;
        RepeatUsed = false;
        // Unlike the no-argument constructor, which leaves every field null, this one gives each
        // outcome field a non-null starting value: false, 0 or an empty string.
        ActiveTime = new Long(0);
        TargetPosition = spell.TargetPosition;
        // Foils and the boxed values are copied by reference; because String, Integer and Long are
        // immutable, setting a field on the copy never changes the source.
        Foils = spell.Foils;
        playId = spell.playId;
        catId = spell.catId;
        lastUsedCue = spell.lastUsedCue;
        usedFoils = "";
        checkOverlayShowed = false;
    }

    /**
     * All 14 fields stay null, including the flags that the copy constructor sets to false.
     */
    public PlaySpell() {
    }

    public PlaySpell(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, and nothing is checked, so nulls are kept
     * exactly as given.
     */
    public PlaySpell(Boolean GotCorrect, Boolean SentenceHintUsed, Boolean ChoicesHintUsed, Boolean ChoicesGotCorrect, Boolean RepeatUsed, Long ActiveTime, Long id, Integer TargetPosition, String Foils, Long playId, Integer lastUsedCue, String usedFoils, Long catId, Boolean checkOverlayShowed) {
        this.GotCorrect = GotCorrect;
        this.SentenceHintUsed = SentenceHintUsed;
        this.ChoicesHintUsed = ChoicesHintUsed;
        this.ChoicesGotCorrect = ChoicesGotCorrect;
        this.RepeatUsed = RepeatUsed;
        this.ActiveTime = ActiveTime;
        this.id = id;
        this.TargetPosition = TargetPosition;
        this.Foils = Foils;
        this.playId = playId;
        this.lastUsedCue = lastUsedCue;
        this.usedFoils = usedFoils;
        this.catId = catId;
        this.checkOverlayShowed = checkOverlayShowed;
    }

    public Boolean getGotCorrect() {
        return GotCorrect;
    }

    public void setGotCorrect(Boolean GotCorrect) {
        this.GotCorrect = GotCorrect;
    }

    public Boolean getSentenceHintUsed() {
        return SentenceHintUsed;
    }

    public void setSentenceHintUsed(Boolean SentenceHintUsed) {
        this.SentenceHintUsed = SentenceHintUsed;
    }

    public Boolean getChoicesHintUsed() {
        return ChoicesHintUsed;
    }

    public void setChoicesHintUsed(Boolean ChoicesHintUsed) {
        this.ChoicesHintUsed = ChoicesHintUsed;
    }

    public Boolean getChoicesGotCorrect() {
        return ChoicesGotCorrect;
    }

    public void setChoicesGotCorrect(Boolean ChoicesGotCorrect) {
        this.ChoicesGotCorrect = ChoicesGotCorrect;
    }

    public Boolean getRepeatUsed() {
        return RepeatUsed;
    }

    public void setRepeatUsed(Boolean RepeatUsed) {
        this.RepeatUsed = RepeatUsed;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getLastUsedCue() {
        return lastUsedCue;
    }

    public void setLastUsedCue(Integer lastUsedCue) {
        this.lastUsedCue = lastUsedCue;
    }

    public String getUsedFoils() {
        return usedFoils;
    }

    public void setUsedFoils(String usedFoils) {
        this.usedFoils = usedFoils;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public Boolean getCheckOverlayShowed() {
        return checkOverlayShowed;
    }

    public void setCheckOverlayShowed(Boolean checkOverlayShowed) {
        this.checkOverlayShowed = checkOverlayShowed;
    }

}
