/*
 * Holds one play session row in memory for PlaySessionDao, which fills it through the constructors
 * or setters and copies the new rowid into id after an insert.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "SESSION": the start, end and active time of one play session.
 */
public class PlaySession {

    private Long id;
    /**
     * Primitive longs that default to 0 and match NOT NULL columns.
     */
    private long BeginTimeStamp;
    private long EndDateTimestamp;
    /**
     * Boxed Long so it can be null, which the DAO stores as SQL NULL.
     */
    private Long ActiveTime;

    public PlaySession() {
    }

    public PlaySession(Long id) {
        this.id = id;
    }

    public PlaySession(Long id, long BeginTimeStamp, long EndDateTimestamp, Long ActiveTime) {
        this.id = id;
        this.BeginTimeStamp = BeginTimeStamp;
        this.EndDateTimestamp = EndDateTimestamp;
        this.ActiveTime = ActiveTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBeginTimeStamp() {
        return BeginTimeStamp;
    }

    public void setBeginTimeStamp(long BeginTimeStamp) {
        this.BeginTimeStamp = BeginTimeStamp;
    }

    public long getEndDateTimestamp() {
        return EndDateTimestamp;
    }

    public void setEndDateTimestamp(long EndDateTimestamp) {
        this.EndDateTimestamp = EndDateTimestamp;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

}
