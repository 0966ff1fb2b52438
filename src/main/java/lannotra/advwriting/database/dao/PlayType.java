/*
 * Holds one PLAY_TYPE row as nullable wrapper fields, each matching a column that PlayTypeDao
 * writes and reads back. A null field stands for SQL NULL in that column.
 */
package lannotra.advwriting.database.dao;

/** 
 * Entity mapped to table PLAY_TYPE.
 */
public class PlayType {

    /**
     * Wrapper types are used so that a column can hold NULL. PlayTypeDao skips binding a null
     * field and sets a field back to null when its column is NULL.
     */
    private Boolean GotCorrect;
    private Boolean HintUsed;
    private Boolean HintVisible;
    private Boolean RepeatUsed;
    private Boolean RepeatSlowlyUsed;
    private Long ActiveTime;
    private Long playId;
    private Long catId;
    private Long id;
    private Boolean checkOverlayShowed;

    /**
     * All fields except the id stay null, so if this object is inserted as is, every other column
     * is stored as NULL.
     */
    public PlayType(Long id) {
        this.id = id;
    }

    /**
     * Creates a fresh, reset entry for the same play and category; the id is not copied.
     * @param playType
     */
    public PlayType(PlayType playType) {
        // Every flag is set to false and the active time to 0 rather than left null, so an insert
        // of the copy stores 0 in those columns instead of NULL.
        GotCorrect = false;
        HintUsed = false;
        HintVisible = false;
        RepeatUsed = false;
        RepeatSlowlyUsed = false;
        ActiveTime = 0L;
        // Only the play and category links are carried over. The id stays null, so inserting the
        // copy through PlayTypeDao creates a new row with a rowid assigned by SQLite.
        playId = playType.playId;
        catId = playType.catId;
        checkOverlayShowed = false;
    }

    public PlayType() {}
    /**
     * The parameter order matches the column order that PlayTypeDao.readEntity passes in, with id
     * ninth; reordering these parameters would put cursor values into the wrong fields.
     */
    public PlayType(Boolean GotCorrect, Boolean HintUsed, Boolean HintVisible, Boolean RepeatUsed, Boolean RepeatSlowlyUsed, Long ActiveTime, Long playId, Long catId, Long id, Boolean checkOverlayShowed) {
        this.GotCorrect = GotCorrect;
        this.HintUsed = HintUsed;
        this.HintVisible = HintVisible;
        this.RepeatUsed = RepeatUsed;
        this.RepeatSlowlyUsed = RepeatSlowlyUsed;
        this.ActiveTime = ActiveTime;
        this.playId = playId;
        this.catId = catId;
        this.id = id;
        this.checkOverlayShowed = checkOverlayShowed;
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

    public Boolean getHintVisible() {
        return HintVisible;
    }

    public void setHintVisible(Boolean HintVisible) {
        this.HintVisible = HintVisible;
    }

    public Boolean getRepeatUsed() {
        return RepeatUsed;
    }

    public void setRepeatUsed(Boolean RepeatUsed) {
        this.RepeatUsed = RepeatUsed;
    }

    public Boolean getRepeatSlowlyUsed() {
        return RepeatSlowlyUsed;
    }

    public void setRepeatSlowlyUsed(Boolean RepeatSlowlyUsed) {
        this.RepeatSlowlyUsed = RepeatSlowlyUsed;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public Long getPlayId() {
        return playId;
    }

    public void setPlayId(Long playId) {
        this.playId = playId;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getCheckOverlayShowed() {
        return checkOverlayShowed;
    }

    public void setCheckOverlayShowed(Boolean checkOverlayShowed) {
        this.checkOverlayShowed = checkOverlayShowed;
    }

}
