/*
 * Holds one row of CATEGORY_CREATE_ORDER: a category name with nullable Selected and Lite flags.
 * Once __setDaoSession has given it a session, getCategoryCreateList fetches the CategoryCreate
 * rows tied to this id through CategoryCreateDao and keeps them. Without that session the list
 * cannot be loaded, and the getter throws DaoException.
 */
package com.zennedex.advancednaming.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "CATEGORY_CREATE_ORDER".
 */
public class CategoryCreateOrder {

    /**
     * Key passed to the relation query. It is null until the row has been inserted.
     */
    private Long id;
    private String CatName;
    private Boolean Selected;
    private Boolean Lite;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null means not yet loaded. Nothing here resets it, so rows added later are not seen by this
     * instance.
     */
    private List<CategoryCreate> categoryCreateList;

    public CategoryCreateOrder() {
    }

    public CategoryCreateOrder(Long id) {
        this.id = id;
    }

    public CategoryCreateOrder(Long id, String CatName, Boolean Selected, Boolean Lite) {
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
    public List<CategoryCreate> getCategoryCreateList() {
        if (categoryCreateList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryCreateDao targetDao = daoSession.getCategoryCreateDao();
            // The query runs outside the lock, so concurrent first calls may each query. The
            // synchronized re-check keeps only the first result, and every caller then returns
            // that list.
            List<CategoryCreate> categoryCreateListNew = targetDao._queryCategoryCreateOrder_CategoryCreateList(id);
            synchronized (this) {
                if (categoryCreateList == null) {
                    categoryCreateList = categoryCreateListNew;
                }
            }
        }
        return categoryCreateList;
    }

}
