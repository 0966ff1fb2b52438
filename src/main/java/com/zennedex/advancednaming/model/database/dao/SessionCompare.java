/*
 * Holds one SESSION_COMPARE row in memory as ten fields, with three constructors and a getter and
 * setter for each field. Values pass through unchanged; nothing checks or converts them.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "SESSION_COMPARE".
 */
public class SessionCompare {

    /**
     * The no-argument constructor leaves it null until a key is set.
     */
    private Long id;
    private String Image1;
    private String Image2;
    private String Word1;
    private String Word2;
    private String CatName;
    /**
     * Primitive int, so it defaults to 0 with the shorter constructors and can never be null,
     * unlike the string fields.
     */
    private int HintState;
    private String Title;
    private String Rating;
    /**
     * Also a primitive int with default 0; it is the last constructor argument, after Rating.
     */
    private int HintEmail;

    public SessionCompare() {
    }

    public SessionCompare(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order; the String parameters all share one type, so passing them
     * in the wrong order still compiles.
     */
    public SessionCompare(Long id, String Image1, String Image2, String Word1, String Word2, String CatName, int HintState, String Title, String Rating, int HintEmail) {
        this.id = id;
        this.Image1 = Image1;
        this.Image2 = Image2;
        this.Word1 = Word1;
        this.Word2 = Word2;
        this.CatName = CatName;
        this.HintState = HintState;
        this.Title = Title;
        this.Rating = Rating;
        this.HintEmail = HintEmail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String Image1) {
        this.Image1 = Image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String Image2) {
        this.Image2 = Image2;
    }

    public String getWord1() {
        return Word1;
    }

    public void setWord1(String Word1) {
        this.Word1 = Word1;
    }

    public String getWord2() {
        return Word2;
    }

    public void setWord2(String Word2) {
        this.Word2 = Word2;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public int getHintState() {
        return HintState;
    }

    public void setHintState(int HintState) {
        this.HintState = HintState;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public int getHintEmail() {
        return HintEmail;
    }

    public void setHintEmail(int HintEmail) {
        this.HintEmail = HintEmail;
    }

}
