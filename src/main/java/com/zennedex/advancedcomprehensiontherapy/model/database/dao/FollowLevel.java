package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import java.util.ArrayList;

/**
 * Settings for one follow level, read through LevelProperties. FollowLevelDao stores every field
 * except targetRequirments, which is never read from or written to the table.
 */
public class FollowLevel implements LevelProperties{

    /**
     * Not a column, so it is null on every level loaded from the database until
     * setTargetRequirments is called.
     */
    private ArrayList<String []> targetRequirments;

    /**
     * DB Unique identifier for this element
     */
    private java.lang.Long id;

    /**
     * Type of questions here.
     */
    private String Type;

    /**
     * Number of answers
     */
    private Integer Answers;

    /**
     * Size of the answer field
     */
    private Integer FieldSize;

    /**
     * Target group
     */
    private String TargetGroup;

    /**
     * Instruction given for the level
     */
    private String Instruction;

    /**
     * Order in which answers are presented
     */
    private String OrderOfAnswers;

    /**
     * Number of questions to ask per level
     */
    private Integer TrialsPerLevel;

    /**
     * Colorblind flag
     */
    private Boolean Colorblind;

    /**
     * This level should be considered a trial level
     */
    private Boolean Trial;

    /**
     * Level number
     */
    private Integer LevelNumber;

    /**
     * Unique ID corresponding to each level
     */
    private Long LevelId;

    /**
     * Leaves every field null; FollowLevelDao.readEntity(cursor, entity, offset) can fill such an
     * instance from a row.
     */
    public FollowLevel()
    {

    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public FollowLevel(Long id)
    {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, which FollowLevelDao.readEntity relies on
     * when it passes cursor values positionally.
     */
    public FollowLevel(Long id, String Type, Integer Answers, Integer FieldSize, String TargetGroup, String Instruction,
            String OrderOfAnswers, Integer TrialsPerLevel, Boolean Colorblind, Boolean Trial, Integer LevelNumber,
            Long LevelId)
    {
        this.id = id;
        this.Type = Type;
        this.Answers = Answers;
        this.FieldSize = FieldSize;
        this.TargetGroup = TargetGroup;
        this.Instruction = Instruction;
        this.OrderOfAnswers = OrderOfAnswers;
        this.TrialsPerLevel = TrialsPerLevel;
        this.Colorblind = Colorblind;
        this.Trial = Trial;
        this.LevelNumber = LevelNumber;
        this.LevelId = LevelId;
    }


    /**
     * DB Unique identifier for this element
     */
    @Override
    public java.lang.Long getId()
    {
        return id;
    }

    /**
     * DB Unique identifier for this element
     */
    public void setId(java.lang.Long id)
    {
        this.id = id;
    }

    /**
     * Type of questions here.
     */
    public String getType()
    {
        return Type;
    }

    /**
     * Type of questions here.
     */
    public void setType(String Type)
    {
        this.Type = Type;
    }

    /**
     * Number of answers
     */
    public Integer getAnswers()
    {
        return Answers;
    }

    /**
     * Number of answers
     */
    public void setAnswers(Integer Answers)
    {
        this.Answers = Answers;
    }

    /**
     * Size of the answer field
     */
    public Integer getFieldSize()
    {
        return FieldSize;
    }

    /**
     * Size of the answer field
     */
    public void setFieldSize(Integer FieldSize)
    {
        this.FieldSize = FieldSize;
    }

    /**
     * Target group
     */
    public String getTargetGroup()
    {
        return TargetGroup;
    }

    /**
     * Target group
     */
    public void setTargetGroup(String TargetGroup)
    {
        this.TargetGroup = TargetGroup;
    }

    /**
     * Instruction given for the level
     */
    public String getInstruction()
    {
        return Instruction;
    }

    /**
     * Instruction given for the level
     */
    public void setInstruction(String Instruction)
    {
        this.Instruction = Instruction;
    }

    /**
     * Order in which answers are presented
     */
    public String getOrderOfAnswers()
    {
        return OrderOfAnswers;
    }

    /**
     * Order in which answers are presented
     */
    public void setOrderOfAnswers(String OrderOfAnswers)
    {
        this.OrderOfAnswers = OrderOfAnswers;
    }

    /**
     * Number of questions to ask per level
     */
    public Integer getTrialsPerLevel()
    {
        return TrialsPerLevel;
    }

    /**
     * Number of questions to ask per level
     */
    public void setTrialsPerLevel(Integer TrialsPerLevel)
    {
        this.TrialsPerLevel = TrialsPerLevel;
    }

    /**
     * Colorblind flag
     */
    public Boolean getColorblind()
    {
        return Colorblind;
    }

    /**
     * Colorblind flag
     */
    public void setColorblind(Boolean Colorblind)
    {
        this.Colorblind = Colorblind;
    }

    /**
     * This level should be considered a trial level
     */
    @Override
    public Boolean getTrial()
    {
        return Trial;
    }

    /**
     * This level should be considered a trial level
     */
    public void setTrial(Boolean Trial)
    {
        this.Trial = Trial;
    }

    /**
     * Level number
     */
    @Override
    public Integer getLevelNumber()
    {
        return LevelNumber;
    }

    /**
     * Level number
     */
    public void setLevelNumber(Integer LevelNumber)
    {
        this.LevelNumber = LevelNumber;
    }

    /**
     * Unique ID corresponding to each level
     */
    @Override
    public Long getLevelId()
    {
        return LevelId;
    }

    /**
     * Unique ID corresponding to each level
     */
    public void setLevelId(Long LevelId)
    {
        this.LevelId = LevelId;
    }

    /**
     * For this level type, the trial task text is the instruction text.
     */
    @Override
    public String getTrialTask() {
        return getInstruction();
    }

    /**
     * The list's arrays print as type and hash codes, not their contents, because String[] does
     * not override toString.
     */
    @Override
    public String toString() {
        return "FollowLevel{" +
                "id=" + id +
                ", Type='" + Type + '\'' +
                ", Answers=" + Answers +
                ", FieldSize=" + FieldSize +
                ", TargetGroup='" + TargetGroup + '\'' +
                ", Instruction='" + Instruction + '\'' +
                ", OrderOfAnswers='" + OrderOfAnswers + '\'' +
                ", TrialsPerLevel=" + TrialsPerLevel +
                ", Colorblind=" + Colorblind +
                ", Trial=" + Trial +
                ", LevelNumber=" + LevelNumber +
                ", LevelId=" + LevelId +
                ", targetRequirments=" + targetRequirments +
                '}';
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this level.
     */
    public ArrayList<String[]> getTargetRequirments() {
        return targetRequirments;
    }

    /**
     * Keeps the given list as is; later changes to it by the caller are seen here.
     */
    public void setTargetRequirments(ArrayList<String[]> targetRequirments) {
        this.targetRequirments = targetRequirments;
    }

    /**
     * Copies field values one by one. Strings and boxed numbers are immutable, so sharing them
     * between the two levels is harmless.
     */
    public FollowLevel(FollowLevel other){
        id = other.getId();
        Type = other.getType();
        Answers = other.getAnswers();
        FieldSize = other.getFieldSize();
        TargetGroup = other.getTargetGroup();
        Instruction = other.getInstruction();
        OrderOfAnswers = other.getOrderOfAnswers();
        TrialsPerLevel = other.getTrialsPerLevel();
        Trial = other.getTrial();
        LevelId = other.getLevelId();
        LevelNumber = other.getLevelNumber();
    }
}
