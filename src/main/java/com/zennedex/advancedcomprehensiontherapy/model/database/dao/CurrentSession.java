/*
 * Holds one session's three time values and four score counters in boxed fields, so each can be
 * null until it is set. It offers an empty constructor, an id-only constructor and one that sets
 * every field, along with plain getters and setters and a toString that prints every field.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

public class CurrentSession{

    private Long id;
    /**
     * Start, ActiveTime and Stop are all Long; this class fixes no unit for them.
     */
    private Long Start;
    private Long ActiveTime;
    private Long Stop;
    /**
     * Scores are Integer, not int, so reading one into an int while it is still null throws
     * NullPointerException.
     */
    private Integer RightScore;
    private Integer WrongScore;
    private Integer HintRightScore;
    private Integer RepeatScore;


    /**
     * Leaves every field null, including id.
     */
    public CurrentSession() {
    }

    public CurrentSession(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order: id, the three time values, then the right, wrong,
     * hint-right and repeat scores.
     */
    public CurrentSession(Long id, Long Start, Long ActiveTime, Long Stop, Integer RightScore, Integer WrongScore, Integer HintRightScore, Integer RepeatScore) {
        this.id = id;
        this.Start = Start;
        this.ActiveTime = ActiveTime;
        this.Stop = Stop;
        this.RightScore = RightScore;
        this.WrongScore = WrongScore;
        this.HintRightScore = HintRightScore;
        this.RepeatScore = RepeatScore;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStart() {
        return Start;
    }

    public void setStart(Long Start) {
        this.Start = Start;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public Long getStop() {
        return Stop;
    }

    public void setStop(Long Stop) {
        this.Stop = Stop;
    }

    public Integer getRightScore() {
        return RightScore;
    }

    public void setRightScore(Integer RightScore) {
        this.RightScore = RightScore;
    }

    public Integer getWrongScore() {
        return WrongScore;
    }

    public void setWrongScore(Integer WrongScore) {
        this.WrongScore = WrongScore;
    }

    public Integer getHintRightScore() {
        return HintRightScore;
    }

    public void setHintRightScore(Integer HintRightScore) {
        this.HintRightScore = HintRightScore;
    }

    public Integer getRepeatScore() {
        return RepeatScore;
    }

    public void setRepeatScore(Integer RepeatScore) {
        this.RepeatScore = RepeatScore;
    }


    /**
     * Null fields print as "null", so an unset score shows as RightScore=null.
     */
    @Override
    public String toString() {
        return "CurrentSession{" +
                "id=" + id +
                ", Start=" + Start +
                ", ActiveTime=" + ActiveTime +
                ", Stop=" + Stop +
                ", RightScore=" + RightScore +
                ", WrongScore=" + WrongScore +
                ", HintRightScore=" + HintRightScore +
                ", RepeatScore=" + RepeatScore +
                '}';
    }

}
