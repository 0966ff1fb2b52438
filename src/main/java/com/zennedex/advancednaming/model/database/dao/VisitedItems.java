/*
 * Plain data holder with a nullable id, a VerbId that always has a value, and seven boolean flags,
 * one for each named step. Besides the plain getters and setters, the boolean constructor sets all
 * seven flags at once and leaves id and VerbId at their defaults.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity holding which steps of a verb have been visited.
 */
public class VisitedItems {

    /**
     * This is boxed, so it can stay null until a key is assigned.
     */
    private Long id;
    /**
     * A primitive long defaults to 0 and can never be null, unlike SingleOutput's VerbId.
     */
    private long VerbId;
    private boolean Verb;
    private boolean Read;
    private boolean Select;
    private boolean Expand;
    private boolean Reread;
    private boolean Recall;
    private boolean Compose;

    public VisitedItems() {
    }

    public VisitedItems(Long id) {
        this.id = id;
    }

    /**
     * Takes every field explicitly, in the same order as the field declarations.
     */
    public VisitedItems(Long id, long VerbId, boolean Verb, boolean Read, boolean Select, boolean Expand, boolean Reread, boolean Recall, boolean Compose) {
        this.id = id;
        this.VerbId = VerbId;
        this.Verb = Verb;
        this.Read = Read;
        this.Select = Select;
        this.Expand = Expand;
        this.Reread = Reread;
        this.Recall = Recall;
        this.Compose = Compose;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVerbId() {
        return VerbId;
    }

    public void setVerbId(long VerbId) {
        this.VerbId = VerbId;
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

    /** Sets every visited flag to the given value. */
    public VisitedItems(boolean All) {
        // id stays null and VerbId stays 0, so a caller that needs a real verb must call setVerbId
        // afterwards. Example: new VisitedItems(true) marks all seven steps visited for VerbId 0.
        this.Verb = All;
        this.Read = All;
        this.Select = All;
        this.Expand = All;
        this.Reread = All;
        this.Recall = All;
        this.Compose = All;
    }
}
