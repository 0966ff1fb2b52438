/*
 * Holds one row of SESSION_INFO: the trial and level it refers to, and how the learner has dealt
 * with that trial so far. That covers whether it was answered, correctness, hint use, the
 * wrong-answer count, the picture count and display flags. Most fields are primitives, so they are
 * never null: the short constructors leave them false or 0. TrialId, LevelId and ImagesCount
 * remain nullable. initToStartState resets the answer state in place when a trial is first shown,
 * keeping id and LevelId.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

/**
 * Entity mapped to table "SESSION_INFO": the state and result of one trial of the current
 * session. Rows are inserted in trial order, so trial n has id n.
 */
public class SessionInfo {

    /**
     * Row key, which is also the trial's place in the session.
     */
    private Long id;
    private Long TrialId;
    private Long LevelId;
    /**
     * The state fields Answered through RepeatRequested are primitive booleans, so a fresh
     * instance starts with every one of them false.
     */
    private boolean Answered;
    private boolean Correct;
    private boolean HintClicked;
    /**
     * Number of wrong answers given for this trial. It starts at 0 and is reset to 0 by
     * initToStartState.
     */
    private int WrongAnswers;
    /**
     * Nullable, unlike WrongAnswers. It is set only by the full constructor, the setter or the
     * two-argument initToStartState.
     */
    private Integer ImagesCount;
    private boolean HintTextVisible;
    private boolean TaskTextHighlighted;
    private boolean RepeatRequested;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public SessionInfo() {
    }

    public SessionInfo(Long id) {
        this.id = id;
    }

    public SessionInfo(Long id, Long TrialId, Long LevelId, boolean Answered, boolean Correct, boolean HintClicked, int WrongAnswers, Integer ImagesCount, boolean HintTextVisible, boolean TaskTextHighlighted, boolean RepeatRequested) {
        this.id = id;
        this.TrialId = TrialId;
        this.LevelId = LevelId;
        this.Answered = Answered;
        this.Correct = Correct;
        this.HintClicked = HintClicked;
        this.WrongAnswers = WrongAnswers;
        this.ImagesCount = ImagesCount;
        this.HintTextVisible = HintTextVisible;
        this.TaskTextHighlighted = TaskTextHighlighted;
        this.RepeatRequested = RepeatRequested;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTrialId() {
        return TrialId;
    }

    public void setTrialId(Long TrialId) {
        this.TrialId = TrialId;
    }

    public Long getLevelId() {
        return LevelId;
    }

    public void setLevelId(Long LevelId) {
        this.LevelId = LevelId;
    }

    public boolean getAnswered() {
        return Answered;
    }

    public void setAnswered(boolean Answered) {
        this.Answered = Answered;
    }

    public boolean getCorrect() {
        return Correct;
    }

    public void setCorrect(boolean Correct) {
        this.Correct = Correct;
    }

    public boolean getHintClicked() {
        return HintClicked;
    }

    public void setHintClicked(boolean HintClicked) {
        this.HintClicked = HintClicked;
    }

    public int getWrongAnswers() {
        return WrongAnswers;
    }

    public void setWrongAnswers(int WrongAnswers) {
        this.WrongAnswers = WrongAnswers;
    }

    public Integer getImagesCount() {
        return ImagesCount;
    }

    public void setImagesCount(Integer ImagesCount) {
        this.ImagesCount = ImagesCount;
    }

    public boolean getHintTextVisible() {
        return HintTextVisible;
    }

    public void setHintTextVisible(boolean HintTextVisible) {
        this.HintTextVisible = HintTextVisible;
    }

    public boolean getTaskTextHighlighted() {
        return TaskTextHighlighted;
    }

    public void setTaskTextHighlighted(boolean TaskTextHighlighted) {
        this.TaskTextHighlighted = TaskTextHighlighted;
    }

    public boolean getRepeatRequested() {
        return RepeatRequested;
    }

    public void setRepeatRequested(boolean RepeatRequested) {
        this.RepeatRequested = RepeatRequested;
    }

    /**
     * Clears the answer state for a trial that is shown for the first time.
     */
    public void initToStartState(Long trialId) {
        // Only the trial and the answer state change. id and LevelId are kept, and ImagesCount
        // keeps its old value, so a reused row keeps its previous picture count unless the
        // two-argument form is called.
        this.TrialId = trialId;
        this.Answered = false;
        this.Correct = false;
        this.HintClicked = false;
        this.WrongAnswers = 0;
        this.HintTextVisible = false;
        this.TaskTextHighlighted = false;
        this.RepeatRequested = false;
    }

    /**
     * As above, and stores the number of pictures the trial is shown with.
     */
    public void initToStartState(Long trialId, int imagesCount) {
        // Runs the reset first and then stores the count. The int is autoboxed, so passing 4
        // stores Integer 4.
        initToStartState(trialId);
        this.ImagesCount = imagesCount;
    }
}
