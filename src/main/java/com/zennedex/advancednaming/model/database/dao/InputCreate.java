/*
 * Holds one row of the INPUT_CREATE table as a mutable object, which InputCreateDao fills from
 * cursors and reads back when binding statements. The boxed fields (id, Visited, VerbId, Selected
 * and the strings) may be null and map to nullable columns. The two primitive multiple-choice
 * flags start false and map to NOT NULL columns. The id stays null until the DAO inserts the row
 * and writes the new row id back through setId.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "INPUT_CREATE".
 */
public class InputCreate {

    /**
     * Primary key; null means the row has not been inserted yet, so SQLite picks the row id on
     * insert.
     */
    private Long id;
    /**
     * Nullable Boolean, so null, true and false are three distinct states, stored as NULL, 1 and
     * 0.
     */
    private Boolean Visited;
    private Long VerbId;
    private String Who;
    private String What;
    private String WhoRat;
    private String WhatRat;
    private String ReadRat;
    private Boolean Selected;
    private String Where;
    private String Why;
    private String When;
    private String WhereRat;
    private String WhyRat;
    private String WhenRat;
    private String RereadRat;
    private String Verb;
    /**
     * Primitive, so it is never null and reads false until set; the DAO always binds it as 1 or 0.
     */
    private boolean isWhoMultipleChoice;
    private boolean isWhatMultipleChoice;

    /**
     * Leaves every field null or false, as for a fresh row before any setter runs.
     */
    public InputCreate() {
    }

    public InputCreate(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the ordinals in InputCreateDao.Properties, and readEntity passes
     * cursor values to this constructor by position. Reordering these parameters without the same
     * change in the DAO would put column values into the wrong fields.
     */
    public InputCreate(Long id, Boolean Visited, Long VerbId, String Who, String What, String WhoRat, String WhatRat, String ReadRat, Boolean Selected, String Where, String Why, String When, String WhereRat, String WhyRat, String WhenRat, String RereadRat, String Verb, boolean isWhoMultipleChoice, boolean isWhatMultipleChoice) {
        this.id = id;
        this.Visited = Visited;
        this.VerbId = VerbId;
        this.Who = Who;
        this.What = What;
        this.WhoRat = WhoRat;
        this.WhatRat = WhatRat;
        this.ReadRat = ReadRat;
        this.Selected = Selected;
        this.Where = Where;
        this.Why = Why;
        this.When = When;
        this.WhereRat = WhereRat;
        this.WhyRat = WhyRat;
        this.WhenRat = WhenRat;
        this.RereadRat = RereadRat;
        this.Verb = Verb;
        this.isWhoMultipleChoice = isWhoMultipleChoice;
        this.isWhatMultipleChoice = isWhatMultipleChoice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getVisited() {
        return Visited;
    }

    public void setVisited(Boolean Visited) {
        this.Visited = Visited;
    }

    public Long getVerbId() {
        return VerbId;
    }

    public void setVerbId(Long VerbId) {
        this.VerbId = VerbId;
    }

    public String getWho() {
        return Who;
    }

    public void setWho(String Who) {
        this.Who = Who;
    }

    public String getWhat() {
        return What;
    }

    public void setWhat(String What) {
        this.What = What;
    }

    public String getWhoRat() {
        return WhoRat;
    }

    public void setWhoRat(String WhoRat) {
        this.WhoRat = WhoRat;
    }

    public String getWhatRat() {
        return WhatRat;
    }

    public void setWhatRat(String WhatRat) {
        this.WhatRat = WhatRat;
    }

    public String getReadRat() {
        return ReadRat;
    }

    public void setReadRat(String ReadRat) {
        this.ReadRat = ReadRat;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean Selected) {
        this.Selected = Selected;
    }

    public String getWhere() {
        return Where;
    }

    public void setWhere(String Where) {
        this.Where = Where;
    }

    public String getWhy() {
        return Why;
    }

    public void setWhy(String Why) {
        this.Why = Why;
    }

    public String getWhen() {
        return When;
    }

    public void setWhen(String When) {
        this.When = When;
    }

    public String getWhereRat() {
        return WhereRat;
    }

    public void setWhereRat(String WhereRat) {
        this.WhereRat = WhereRat;
    }

    public String getWhyRat() {
        return WhyRat;
    }

    public void setWhyRat(String WhyRat) {
        this.WhyRat = WhyRat;
    }

    public String getWhenRat() {
        return WhenRat;
    }

    public void setWhenRat(String WhenRat) {
        this.WhenRat = WhenRat;
    }

    public String getRereadRat() {
        return RereadRat;
    }

    public void setRereadRat(String RereadRat) {
        this.RereadRat = RereadRat;
    }

    public String getVerb() {
        return Verb;
    }

    public void setVerb(String Verb) {
        this.Verb = Verb;
    }

    /**
     * The getter keeps the is prefix of the field, so the matching property in
     * InputCreateDao.Properties is named isWhoMultipleChoice.
     */
    public boolean getIsWhoMultipleChoice() {
        return isWhoMultipleChoice;
    }

    public void setIsWhoMultipleChoice(boolean isWhoMultipleChoice) {
        this.isWhoMultipleChoice = isWhoMultipleChoice;
    }

    public boolean getIsWhatMultipleChoice() {
        return isWhatMultipleChoice;
    }

    public void setIsWhatMultipleChoice(boolean isWhatMultipleChoice) {
        this.isWhatMultipleChoice = isWhatMultipleChoice;

    }

}
