/*
 * Plain bean holding the seven columns of one IMAGE_STATE row, which ImageStateDao fills and
 * writes; apart from constructors and accessors it has no logic.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import java.io.Serializable;

/**
 * Entity mapped to table "IMAGE_STATE": one picture shown in an Identify trial. SessionId holds
 * the id of the trial's SessionInfo row. Serializable so the play screen can keep the list in its
 * saved state.
 */
public class ImageState implements Serializable {

    private Long id;
    private String Filename;
    private Integer Position;
    /**
     * Target and Clicked are primitives, so they start false and can never be null; the DAO stores
     * them in NOT NULL columns as 1 or 0.
     */
    private boolean Target;
    private boolean Clicked;
    private Integer Index;
    /**
     * A plain id, not a loaded relation: this class holds no DAO session, and nothing here loads
     * the SessionInfo row.
     */
    private Long SessionId;

    public ImageState() {
    }

    public ImageState(Long id) {
        this.id = id;
    }

    /**
     * Full constructor used by ImageStateDao.readEntity, with the arguments in column order.
     */
    public ImageState(Long id, String Filename, Integer Position, boolean Target, boolean Clicked, Integer Index, Long SessionId) {
        this.id = id;
        this.Filename = Filename;
        this.Position = Position;
        this.Target = Target;
        this.Clicked = Clicked;
        this.Index = Index;
        this.SessionId = SessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String Filename) {
        this.Filename = Filename;
    }

    public Integer getPosition() {
        return Position;
    }

    public void setPosition(Integer Position) {
        this.Position = Position;
    }

    public boolean getTarget() {
        return Target;
    }

    public void setTarget(boolean Target) {
        this.Target = Target;
    }

    public boolean getClicked() {
        return Clicked;
    }

    public void setClicked(boolean Clicked) {
        this.Clicked = Clicked;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer Index) {
        this.Index = Index;
    }

    public Long getSessionId() {
        return SessionId;
    }

    public void setSessionId(Long SessionId) {
        this.SessionId = SessionId;
    }
}
