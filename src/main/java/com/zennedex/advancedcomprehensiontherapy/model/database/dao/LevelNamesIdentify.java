package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "LEVEL_NAMES_IDENTIFY": one level of the Identify activity as the level list shows it.
 * Its IdentifyLevel rows are those whose LevelId equals this id, loaded on first access.
 */
public class LevelNamesIdentify implements LevelNameProperties {

    private Long id;
    private String LevelNumber;
    private String Name;
    private Boolean Trial;
    private Boolean Selected;

    private List<IdentifyLevel> levelEntries;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public LevelNamesIdentify() {
    }

    public LevelNamesIdentify(Long id) {
        this.id = id;
    }

    public LevelNamesIdentify(Long id, String LevelNumber, String Name, Boolean Trial, Boolean Selected) {
        this.id = id;
        this.LevelNumber = LevelNumber;
        this.Name = Name;
        this.Trial = Trial;
        this.Selected = Selected;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getLevelNumber() {
        return LevelNumber;
    }

    public void setLevelNumber(String LevelNumber) {
        this.LevelNumber = LevelNumber;
    }

    @Override
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Boolean getTrial() {
        return Trial;
    }

    public void setTrial(Boolean Trial) {
        this.Trial = Trial;
    }

    @Override
    public Boolean getSelected() {
        return Selected;
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.Selected = Selected;
    }

    /**
     * Number and name, e.g. "2 - Plurals".
     */
    @Override
    public String getLevelFullName() {
        if (LevelNumber == null) {
            return Name;
        }
        return LevelNumber + " - " + Name;
    }

    /** To-many relationship, resolved on first access. */
    @Override
    public List<IdentifyLevel> getLevelEntries() {
        if (levelEntries == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<IdentifyLevel> levelEntriesNew = daoSession.getIdentifyLevelDao()._queryLevelNamesIdentify_IdentifyLevelList(id);
            synchronized (this) {
                if (levelEntries == null) {
                    levelEntries = levelEntriesNew;
                }
            }
        }
        return levelEntries;
    }
}
