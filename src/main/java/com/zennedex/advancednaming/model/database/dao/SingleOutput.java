/*
 * Plain data holder for one SINGLE_OUTPUT row, read and written by SingleOutputDao through the
 * full constructor and the getters and setters. It keeps a nullable VerbId, a Recall string with
 * its RecallRat companion, three Compose slots each paired with a matching Rat string, and two
 * flags. The reference-typed fields may all be null, while the two booleans always have a value
 * and default to false.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "SINGLE_OUTPUT".
 */
public class SingleOutput {

    /**
     * Null on a new object; the DAO sets it to the assigned row id after insert.
     */
    private Long id;
    /**
     * This is boxed, so unlike VisitedItems' primitive VerbId it can be null and is then stored as
     * NULL.
     */
    private Long VerbId;
    private String Recall;
    private String RecallRat;
    private String Compose1;
    private String Compose2;
    private String Compose3;
    private String Compose1Rat;
    private String Compose2Rat;
    private String Compose3Rat;
    /**
     * These are primitive, so the DAO always binds them as 1 or 0 into NOT NULL columns.
     */
    private boolean HintUsed;
    private boolean RecallHintShowing;

    /**
     * Leaves every reference field null and both flags false.
     */
    public SingleOutput() {
    }

    public SingleOutput(Long id) {
        this.id = id;
    }

    /**
     * The parameter order equals the table's column order, which SingleOutputDao's readEntity
     * follows.
     */
    public SingleOutput(Long id, Long VerbId, String Recall, String RecallRat, String Compose1, String Compose2, String Compose3, String Compose1Rat, String Compose2Rat, String Compose3Rat, boolean HintUsed, boolean RecallHintShowing) {
        this.id = id;
        this.VerbId = VerbId;
        this.Recall = Recall;
        this.RecallRat = RecallRat;
        this.Compose1 = Compose1;
        this.Compose2 = Compose2;
        this.Compose3 = Compose3;
        this.Compose1Rat = Compose1Rat;
        this.Compose2Rat = Compose2Rat;
        this.Compose3Rat = Compose3Rat;
        this.HintUsed = HintUsed;
        this.RecallHintShowing = RecallHintShowing;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVerbId() {
        return VerbId;
    }

    public void setVerbId(Long VerbId) {
        this.VerbId = VerbId;
    }

    public String getRecall() {
        return Recall;
    }

    public void setRecall(String Recall) {
        this.Recall = Recall;
    }

    public String getRecallRat() {
        return RecallRat;
    }

    public void setRecallRat(String RecallRat) {
        this.RecallRat = RecallRat;
    }

    public String getCompose1() {
        return Compose1;
    }

    public void setCompose1(String Compose1) {
        this.Compose1 = Compose1;
    }

    public String getCompose2() {
        return Compose2;
    }

    public void setCompose2(String Compose2) {
        this.Compose2 = Compose2;
    }

    public String getCompose3() {
        return Compose3;
    }

    public void setCompose3(String Compose3) {
        this.Compose3 = Compose3;
    }

    public String getCompose1Rat() {
        return Compose1Rat;
    }

    public void setCompose1Rat(String Compose1Rat) {
        this.Compose1Rat = Compose1Rat;
    }

    public String getCompose2Rat() {
        return Compose2Rat;
    }

    public void setCompose2Rat(String Compose2Rat) {
        this.Compose2Rat = Compose2Rat;
    }

    public String getCompose3Rat() {
        return Compose3Rat;
    }

    public void setCompose3Rat(String Compose3Rat) {
        this.Compose3Rat = Compose3Rat;
    }

    public boolean getHintUsed() {
        return HintUsed;
    }

    public void setHintUsed(boolean HintUsed) {
        this.HintUsed = HintUsed;
    }

    public boolean getRecallHintShowing() {
        return RecallHintShowing;
    }

    public void setRecallHintShowing(boolean RecallHintShowing) {
        this.RecallHintShowing = RecallHintShowing;
    }

}
