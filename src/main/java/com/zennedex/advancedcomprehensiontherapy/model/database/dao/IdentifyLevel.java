/*
 * Holds one Identify trial as a plain bean: a sentence that getTrialTask returns as the task, a
 * picture, three foil pictures, and the level it belongs to. IdentifyLevelDao fills and reads
 * every field. The images list methods gather the four picture names in a fixed order.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import java.util.ArrayList;

/**
 * Entity mapped to table "IDENTIFY_LEVEL": a sentence, its picture and three foil pictures.
 */
public class IdentifyLevel implements LevelProperties {

    private Long id;
    private String Sentence;
    private String Picture;
    private String FoilSame1;
    private String FoilSame2;
    private String FoilDifferent;
    /**
     * Trial is a nullable Boolean, so it has three states; a NULL TRIAL column reads back as null,
     * not false.
     */
    private Boolean Trial;
    private Integer LevelNumber;
    /**
     * IdentifyLevelDao's to-many query selects the levels of one LevelNamesIdentify row by
     * matching this field.
     */
    private Long LevelId;

    public IdentifyLevel() {
    }

    public IdentifyLevel(Long id) {
        this.id = id;
    }

    public IdentifyLevel(Long id, String Sentence, String Picture, String FoilSame1, String FoilSame2, String FoilDifferent, Boolean Trial, Integer LevelNumber, Long LevelId) {
        this.id = id;
        this.Sentence = Sentence;
        this.Picture = Picture;
        this.FoilSame1 = FoilSame1;
        this.FoilSame2 = FoilSame2;
        this.FoilDifferent = FoilDifferent;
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

    public String getFoilSame1() {
        return FoilSame1;
    }

    public void setFoilSame1(String FoilSame1) {
        this.FoilSame1 = FoilSame1;
    }

    public String getFoilSame2() {
        return FoilSame2;
    }

    public void setFoilSame2(String FoilSame2) {
        this.FoilSame2 = FoilSame2;
    }

    public String getFoilDifferent() {
        return FoilDifferent;
    }

    public void setFoilDifferent(String FoilDifferent) {
        this.FoilDifferent = FoilDifferent;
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

    /**
     * For identify levels the task is the sentence itself.
     */
    @Override
    public String getTrialTask() {
        return this.getSentence();
    }

    /**
     * The picture first, then the two similar foils and the different one.
     */
    public ArrayList<String> getImagesList() {
        // A new list is built on each call, so callers may reorder or trim it without touching the
        // entity; null picture fields appear as null elements.
        ArrayList<String> images = new ArrayList<>();
        images.add(this.getPicture());
        images.add(this.getFoilSame1());
        images.add(this.getFoilSame2());
        images.add(this.getFoilDifferent());
        return images;
    }

    /**
     * The first count images of getImagesList, so the picture is always among them.
     */
    public ArrayList<String> getImagesList(int count) {
        // count must be from 0 to 4, or subList throws IndexOutOfBoundsException. With count 2,
        // the result is the picture and FoilSame1. Copying the sublist view gives a list that does
        // not depend on the temporary list.
        return new ArrayList<>(getImagesList().subList(0, count));
    }
}
