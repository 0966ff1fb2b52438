/*
 * Entity for one GENERATE_ORDER row that can also list its CategoryGenerate children. The DAO
 * fills the fields and hands over a session through __setDaoSession; getCategoryGenerateList then
 * asks CategoryGenerateDao for the rows whose CatId equals this id and caches the result. The list
 * is built on first access only, so it needs a stored id and an attached session at that moment.
 */
package com.zennedex.advancednaming.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "GENERATE_ORDER".
 */
public class GenerateOrder {

    private Long id;
    private String CatName;
    private Boolean Selected;
    private Boolean Lite;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until the first successful getCategoryGenerateList call; this class never clears or
     * reloads it afterwards.
     */
    private List<CategoryGenerate> categoryGenerateList;

    public GenerateOrder() {
    }

    public GenerateOrder(Long id) {
        this.id = id;
    }

    public GenerateOrder(Long id, String CatName, Boolean Selected, Boolean Lite) {
        this.id = id;
        this.CatName = CatName;
        this.Selected = Selected;
        this.Lite = Lite;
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

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean Selected) {
        this.Selected = Selected;
    }

    public Boolean getLite() {
        return Lite;
    }

    public void setLite(Boolean Lite) {
        this.Lite = Lite;
    }

    /**
     * To-many relationship, resolved on first access and then kept. Changes to the
     * relationship are not persisted, make changes to the target entity.
     */
    public List<CategoryGenerate> getCategoryGenerateList() {
        if (categoryGenerateList == null) {
            // An object created with new and never loaded or inserted through the DAO has no
            // session, so this throws instead of querying.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryGenerateDao targetDao = daoSession.getCategoryGenerateDao();
            // id is unboxed to the query's long parameter, so calling this while id is still null
            // throws NullPointerException.
            List<CategoryGenerate> categoryGenerateListNew = targetDao._queryGenerateOrder_CategoryGenerateList(id);
            // The query runs outside the lock; if two threads race, only the first result is
            // stored and the other is discarded, so all callers share one list object.
            synchronized (this) {
                if (categoryGenerateList == null) {
                    categoryGenerateList = categoryGenerateListNew;
                }
            }
        }
        return categoryGenerateList;
    }

}
