/*
 * Plain data holder for one SESSION_DESCRIBE row: an id plus six strings, any of which may be
 * null. SessionDescribeDao builds instances through the seven-argument constructor in column order
 * and reads them back through the getters, while the one-argument constructor sets only the key.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "SESSION_DESCRIBE".
 */
public class SessionDescribe {

    /**
     * Null on a new object; on insert the DAO writes the assigned row id back here.
     */
    private Long id;
    private String Image;
    private String Hint;
    private String Audio;
    private String Answer;
    private String Rating;
    private String CatName;

    public SessionDescribe() {
    }

    public SessionDescribe(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the table's column order, which the DAO's readEntity relies on.
     */
    public SessionDescribe(Long id, String Image, String Hint, String Audio, String Answer, String Rating, String CatName) {
        this.id = id;
        this.Image = Image;
        this.Hint = Hint;
        this.Audio = Audio;
        this.Answer = Answer;
        this.Rating = Rating;
        this.CatName = CatName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String Hint) {
        this.Hint = Hint;
    }

    public String getAudio() {
        return Audio;
    }

    public void setAudio(String Audio) {
        this.Audio = Audio;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

}
