package lannotra.advreading.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "RESULTS".
 */
public class Results {

    private Long id;
    private Boolean UsedAudio;
    private Boolean LookedBack;
    private Boolean InEmail;
    private Boolean Scrolled;
    private Integer CorrectWithHint;
    private Long PassageId;
    private Integer QuestionsRight;
    private Integer QuestionsWrong;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ResultsDao myDao;

    /**
     * Loaded lazily through the DAO and cached. Null means not loaded yet or reset.
     */
    private List<QuestionResults> questionResultsList;
    private List<SelfRatings> selfRatingsList;

    public Results() {
    }

    public Results(Long id) {
        this.id = id;
    }

    /**
     * Takes values in column order, which readEntity in ResultsDao relies on when building from a
     * cursor.
     */
    public Results(Long id, Boolean UsedAudio, Boolean LookedBack, Boolean InEmail, Boolean Scrolled, Integer CorrectWithHint, Long PassageId, Integer QuestionsRight, Integer QuestionsWrong) {
        this.id = id;
        this.UsedAudio = UsedAudio;
        this.LookedBack = LookedBack;
        this.InEmail = InEmail;
        this.Scrolled = Scrolled;
        this.CorrectWithHint = CorrectWithHint;
        this.PassageId = PassageId;
        this.QuestionsRight = QuestionsRight;
        this.QuestionsWrong = QuestionsWrong;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getResultsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getUsedAudio() {
        return UsedAudio;
    }

    public void setUsedAudio(Boolean UsedAudio) {
        this.UsedAudio = UsedAudio;
    }

    public Boolean getLookedBack() {
        return LookedBack;
    }

    public void setLookedBack(Boolean LookedBack) {
        this.LookedBack = LookedBack;
    }

    public Boolean getInEmail() {
        return InEmail;
    }

    public void setInEmail(Boolean InEmail) {
        this.InEmail = InEmail;
    }

    public Boolean getScrolled() {
        return Scrolled;
    }

    public void setScrolled(Boolean Scrolled) {
        this.Scrolled = Scrolled;
    }

    public Integer getCorrectWithHint() {
        return CorrectWithHint;
    }

    public void setCorrectWithHint(Integer CorrectWithHint) {
        this.CorrectWithHint = CorrectWithHint;
    }

    public Long getPassageId() {
        return PassageId;
    }

    public void setPassageId(Long PassageId) {
        this.PassageId = PassageId;
    }

    public Integer getQuestionsRight() {
        return QuestionsRight;
    }

    public void setQuestionsRight(Integer QuestionsRight) {
        this.QuestionsRight = QuestionsRight;
    }

    public Integer getQuestionsWrong() {
        return QuestionsWrong;
    }

    public void setQuestionsWrong(Integer QuestionsWrong) {
        this.QuestionsWrong = QuestionsWrong;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QuestionResults> getQuestionResultsList() {
        if (questionResultsList == null) {
            // A detached entity cannot load the list. This throws rather than returning an empty
            // list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionResultsDao targetDao = daoSession.getQuestionResultsDao();
            // The query runs outside the lock, so two threads may both query. Only the first
            // result is stored, and both callers return that stored list.
            List<QuestionResults> questionResultsListNew = targetDao._queryResults_QuestionResultsList(id);
            synchronized (this) {
                if(questionResultsList == null) {
                    questionResultsList = questionResultsListNew;
                }
            }
        }
        return questionResultsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestionResultsList() {
        questionResultsList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SelfRatings> getSelfRatingsList() {
        // Same lazy, first-writer-wins loading as getQuestionResultsList.
        if (selfRatingsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SelfRatingsDao targetDao = daoSession.getSelfRatingsDao();
            List<SelfRatings> selfRatingsListNew = targetDao._queryResults_SelfRatingsList(id);
            synchronized (this) {
                if(selfRatingsList == null) {
                    selfRatingsList = selfRatingsListNew;
                }
            }
        }
        return selfRatingsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSelfRatingsList() {
        selfRatingsList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession. An entity built with new has none until the DAO
        // attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    
    public Results(Boolean UsedAudio, Boolean LookedBack, Integer CorrectWithHint, Long PassageId, Integer QuestionsRight, Integer QuestionsWrong)
    {
        // Leaves id null, so an insert assigns one. InEmail starts false, while Scrolled stays
        // null and is stored as NULL.
        this.UsedAudio = UsedAudio;
        this.LookedBack = LookedBack;
        this.CorrectWithHint = CorrectWithHint;
        this.PassageId = PassageId;
        this.QuestionsRight = QuestionsRight;
        this.InEmail = false;
        this.QuestionsWrong = QuestionsWrong;
    }
    
    // KEEP METHODS END

}
