/*
 * Holds a category record with a text Cue, a CueAudio string, a nullable UseHints flag and the
 * CatId it belongs to; id is a nullable Long while CatId is a primitive long.
 */
package com.zennedex.advancednaming.model.database.dao;

public class CategoryDescribe {

    private Long id;
    private String Cue;
    private String CueAudio;
    /**
     * Boolean rather than boolean, so null, meaning no value, stays distinct from false.
     */
    private Boolean UseHints;
    /**
     * Primitive long, defaulting to 0 when not set.
     */
    private long CatId;

    public CategoryDescribe() {
    }

    public CategoryDescribe(Long id) {
        this.id = id;
    }

    public CategoryDescribe(Long id, String Cue, String CueAudio, Boolean UseHints, long CatId) {
        this.id = id;
        this.Cue = Cue;
        this.CueAudio = CueAudio;
        this.UseHints = UseHints;
        this.CatId = CatId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCue() {
        return Cue;
    }

    public void setCue(String Cue) {
        this.Cue = Cue;
    }

    public String getCueAudio() {
        return CueAudio;
    }

    public void setCueAudio(String CueAudio) {
        this.CueAudio = CueAudio;
    }

    public Boolean getUseHints() {
        return UseHints;
    }

    public void setUseHints(Boolean UseHints) {
        this.UseHints = UseHints;
    }

    public long getCatId() {
        return CatId;
    }

    public void setCatId(long CatId) {
        this.CatId = CatId;
    }

}
