/*
 * Entity for one COMPARE_ORDER row that can also list its CategoryCompare children. The DAO's
 * readEntity fills the scalar fields and its attachEntity supplies the session through
 * __setDaoSession; only after that can getCategoryCompareList query the children whose parent key
 * equals this id and cache them in categoryCompareList.
 */
package com.zennedex.advancednaming.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "COMPARE_ORDER".
 */
public class CompareOrder {

    private Long id;
    private String CatName;
    private Boolean Selected;
    private Boolean Lite;
    private String CatType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null means the children have not been loaded yet; once set, this class never reloads it.
     */
    private List<CategoryCompare> categoryCompareList;

    public CompareOrder() {
    }

    public CompareOrder(Long id) {
        this.id = id;
    }

    public CompareOrder(Long id, String CatName, Boolean Selected, Boolean Lite, String CatType) {
        this.id = id;
        this.CatName = CatName;
        this.Selected = Selected;
        this.Lite = Lite;
        this.CatType = CatType;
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

    public String getCatType() {
        return CatType;
    }

    public void setCatType(String CatType) {
        this.CatType = CatType;
    }

    /**
     * To-many relationship, resolved on first access and then kept. Changes to the
     * relationship are not persisted, make changes to the target entity.
     */
    public List<CategoryCompare> getCategoryCompareList() {
        if (categoryCompareList == null) {
            // An object built by hand and never loaded or inserted through the DAO has no session,
            // so the first access fails here instead of querying.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryCompareDao targetDao = daoSession.getCategoryCompareDao();
            // id is unboxed to the query's long parameter, so this call needs an entity whose id
            // is already set; a null id throws NullPointerException.
            List<CategoryCompare> categoryCompareListNew = targetDao._queryCompareOrder_CategoryCompareList(id);
            // The query runs outside the lock; if two threads race, the first to get here keeps
            // its list and the other's result is discarded, so every caller gets the same list
            // object.
            synchronized (this) {
                if (categoryCompareList == null) {
                    categoryCompareList = categoryCompareListNew;
                }
            }
        }
        return categoryCompareList;
    }

}
