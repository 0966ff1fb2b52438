/*
 * Holds one row of PLAY_SESSION: a nullable id, begin and end timestamps kept as primitive longs,
 * and a nullable active time, all read and written by PlaySessionDao through these getters and
 * setters.
 */
package lannotra.advreading.model.database.dao;

/**
 * Entity mapped to table "PLAY_SESSION".
 */
public class PlaySession {

    private Long id;
    /**
     * Primitive, so an unset timestamp reads as 0 rather than null, matching the NOT NULL column.
     */
    private long BeginTimeStamp;
    private long EndDateTimestamp;
    /**
     * Boxed so it may be null; the DAO then leaves its column unbound.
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
