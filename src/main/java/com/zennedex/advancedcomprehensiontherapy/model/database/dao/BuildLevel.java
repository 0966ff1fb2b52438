/*
 * Holds one row of the BUILD_LEVEL table in nullable boxed fields and exposes it through
 * LevelProperties, with the sentence serving as the trial task. Besides plain accessors it derives
 * two word lists: the sentence split into words without pipes or periods, and the three extra
 * words.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import java.util.ArrayList;

/**
 * Entity mapped to table "BUILD_LEVEL".
 */
public class BuildLevel implements LevelProperties {

    private Long id;
    private String Sentence;
    private String Picture;
    private String ExtraSubject;
    private String ExtraVerb;
    private String ExtraObjective;
    /**
     * Boxed so that a NULL column can be kept as null; unboxing it in a boolean context throws
     * NullPointerException.
     */
    private Boolean Trial;
    private Integer LevelNumber;
    /**
     * Links the row to its parent level; BuildLevelDao lists child rows by matching this value.
     */
    private Long LevelId;

    public BuildLevel() {
    }

    public BuildLevel(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that BuildLevelDao.readEntity reads.
     */
    public BuildLevel(Long id, String Sentence, String Picture, String ExtraSubject, String ExtraVerb, String ExtraObjective, Boolean Trial, Integer LevelNumber, Long LevelId) {
        this.id = id;
        this.Sentence = Sentence;
        this.Picture = Picture;
        this.ExtraSubject = ExtraSubject;
        this.ExtraVerb = ExtraVerb;
        this.ExtraObjective = ExtraObjective;
        this.Trial = Trial;
        this.LevelNumber = LevelNumber;
        this.LevelId = LevelId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSentence() {
        return Sentence;
    }

    public void setSentence(String Sentence) {
        this.Sentence = Sentence;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getExtraSubject() {
        return ExtraSubject;
    }

    public void setExtraSubject(String ExtraSubject) {
        this.ExtraSubject = ExtraSubject;
    }

    public String getExtraVerb() {
        return ExtraVerb;
    }

    public void setExtraVerb(String ExtraVerb) {
        this.ExtraVerb = ExtraVerb;
    }

    public String getExtraObjective() {
        return ExtraObjective;
    }

    public void setExtraObjective(String ExtraObjective) {
        this.ExtraObjective = ExtraObjective;
    }

    @Override
    public Boolean getTrial() {
        return Trial;
    }

    public void setTrial(Boolean Trial) {
        this.Trial = Trial;
    }

    @Override
    public Integer getLevelNumber() {
        return LevelNumber;
    }

    public void setLevelNumber(Integer LevelNumber) {
        this.LevelNumber = LevelNumber;
    }

    @Override
    public Long getLevelId() {
        return LevelId;
    }

    public void setLevelId(Long LevelId) {
        this.LevelId = LevelId;
    }

    @Override
    public  String getTrialTask() {
        return this.getSentence();
    }

    /**
     * Pipes are removed without adding a space, the text is split on single spaces, and periods
     * are stripped from each word. For example, "The cat sleeps." gives [The, cat, sleeps]. Two
     * spaces in a row give an empty entry, and a null sentence throws NullPointerException.
     */
    public ArrayList<String> getWords(){
        ArrayList<String> words = new ArrayList<>();
        String[] temp = this.getSentence().replace("|", "").split(" ");
        for (String word: temp) {
            words.add(word.replace(".",""));
        }
        return words;
    }

    /**
     * Always three entries, in the order objective, subject, verb; null fields are added as null.
     */
    public ArrayList<String> getExtraWords() {
        ArrayList<String> words = new ArrayList<>();
        words.add(this.getExtraObjective());
        words.add(this.getExtraSubject());
        words.add(this.getExtraVerb());
        return words;
    }

}
