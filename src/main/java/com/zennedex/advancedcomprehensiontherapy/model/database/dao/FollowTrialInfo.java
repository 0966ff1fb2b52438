package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Trial info stored per level. Its FollowTarget rows are those whose TrialId equals this id, and
 * they are loaded lazily.
 */
public class FollowTrialInfo {

    private Long id;

    private String Description;

    /**
     * This is a primitive boolean, so unlike the other fields it is never null and defaults to
     * false.
     */
    private boolean Condition;

    private Integer TargetCount;

    private Integer NextAnswer;

    private Long FollowLevelInfoId;


    private List<FollowTarget> followTargetList;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FollowTrialInfoDao myDao;

    public FollowTrialInfo() {
    }

    public FollowTrialInfo(Long id) {
        this.id = id;
    }

    public FollowTrialInfo(Long id, Long FollowLevelInfoId, String Description, boolean Condition, Integer TargetCount, Integer NextAnswer) {
        this.id = id;
        this.FollowLevelInfoId = FollowLevelInfoId;
        this.Description = Description;
        this.Condition = Condition;
        this.TargetCount = TargetCount;
        this.NextAnswer = NextAnswer;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update, refresh and
        // getFollowTargetList throw DaoException.
        myDao = daoSession != null ? daoSession.getFollowTrialInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFollowLevelInfoId() {
        return FollowLevelInfoId;
    }

    public void setFollowLevelInfoId(Long followLevelInfoId) {
        this.FollowLevelInfoId = followLevelInfoId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public boolean getCondition() {
        return Condition;
    }

    public void setCondition(boolean Condition) {
        this.Condition = Condition;
    }

    public Integer getTargetCount() {
        return TargetCount;
    }

    public void setTargetCount(Integer TargetCount) {
        this.TargetCount = TargetCount;
    }

    public Integer getNextAnswer() {
        return NextAnswer;
    }

    public void setNextAnswer(Integer NextAnswer) {
        this.NextAnswer = NextAnswer;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FollowTarget> getFollowTargetList() {
        if (followTargetList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FollowTargetDao targetDao = daoSession.getFollowTargetDao();
            // The query runs outside the lock. If two threads race, both query, but only the first
            // result is kept, so every caller gets the same list instance. A null id finds no
            // rows.
            List<FollowTarget> followTargetListNew = targetDao._queryFollowTrialInfo_FollowTargetList(id);
            synchronized (this) {
                if(followTargetList == null) {
                    followTargetList = followTargetListNew;
                }
            }
        }
        return followTargetList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFollowTargetList() {
        // This is synchronized on the same monitor as the assignment in getFollowTargetList, so a
        // reset cannot interleave with that check-and-set.
        followTargetList = null;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Creates the stored trial info from the given trial.
     */
    public FollowTrialInfo(FollowTrial followTrial)
    {
        // id is left null so insert assigns it, and FollowLevelInfoId takes the trial's id.
        // TargetCount is the number of targets at construction and does not follow later changes,
        // and NextAnswer starts at 0.
        setDescription(followTrial.getDescription());
        setCondition(followTrial.getCondition());
        setFollowLevelInfoId(followTrial.getId());
        setTargetCount(followTrial.getTargets().size());
        setNextAnswer(0);
    }
}
