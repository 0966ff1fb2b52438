/*
 * Holds one row of the OVERLAY_SHOWING table: an optional id plus ten boolean flags that
 * OverlayShowingDao binds and reads in declaration order. Every flag is a primitive, so none can
 * be null and each starts false. Only the id is nullable, and it stays null until the DAO inserts
 * the row and writes the new row id back.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "OVERLAY_SHOWING".
 */
public class OverlayShowing {

    private Long id;
    /**
     * Field order matches the ordinals in OverlayShowingDao.Properties and the parameter order of
     * the full constructor.
     */
    private boolean Verb;
    private boolean Read;
    private boolean Select;
    private boolean Expand;
    private boolean Reread;
    private boolean Recall;
    private boolean Compose;
    private boolean Generate;
    private boolean Describe;
    private boolean Compare;

    /**
     * Creates an object with a null id and every flag false.
     */
    public OverlayShowing() {
    }

    public OverlayShowing(Long id) {
        this.id = id;
    }

    /**
     * readEntity passes cursor values in this parameter order, so any change here needs the same
     * change in the DAO.
     */
    public OverlayShowing(Long id, boolean Verb, boolean Read, boolean Select, boolean Expand, boolean Reread, boolean Recall, boolean Compose, boolean Generate, boolean Describe, boolean Compare) {
        this.id = id;
        this.Verb = Verb;
        this.Read = Read;
        this.Select = Select;
        this.Expand = Expand;
        this.Reread = Reread;
        this.Recall = Recall;
        this.Compose = Compose;
        this.Generate = Generate;
        this.Describe = Describe;
        this.Compare = Compare;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getVerb() {
        return Verb;
    }

    public void setVerb(boolean Verb) {
        this.Verb = Verb;
    }

    public boolean getRead() {
        return Read;
    }

    public void setRead(boolean Read) {
        this.Read = Read;
    }

    public boolean getSelect() {
        return Select;
    }

    public void setSelect(boolean Select) {
        this.Select = Select;
    }

    public boolean getExpand() {
        return Expand;
    }

    public void setExpand(boolean Expand) {
        this.Expand = Expand;
    }

    public boolean getReread() {
        return Reread;
    }

    public void setReread(boolean Reread) {
        this.Reread = Reread;
    }

    public boolean getRecall() {
        return Recall;
    }

    public void setRecall(boolean Recall) {
        this.Recall = Recall;
    }

    public boolean getCompose() {
        return Compose;
    }

    public void setCompose(boolean Compose) {
        this.Compose = Compose;
    }

    public boolean getGenerate() {
        return Generate;
    }

    public void setGenerate(boolean Generate) {
        this.Generate = Generate;
    }

    public boolean getDescribe() {
        return Describe;
    }

    public void setDescribe(boolean Describe) {
        this.Describe = Describe;
    }

    public boolean getCompare() {
        return Compare;
    }

    public void setCompare(boolean Compare) {
        this.Compare = Compare;
    }

}
