package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

/**
 * A level with up to three targets, each with a name, color, size and shading. Fields numbered 1
 * to 3 hold targets 0 to 2.
 */
public class FollowLiteLevel {

    /**
     * DB Unique identifier for this element
     */
    private java.lang.Long id;

    /**
     * Unique ID corresponding to each level
     */
    private Long LevelId;

    /**
     * Level number
     */
    private Integer LevelNumber;

    /**
     * Number of targets in this level
     */
    private Integer NumberOfTargets;

    /**
     * Corresponds to target name in follow list, 0
     */
    private String Name1;

    /**
     * Target 0 color
     */
    private String Color1;

    /**
     * Target 0 size
     */
    private String Size1;

    /**
     * Target 0 shading
     */
    private String Shading1;

    /**
     * Corresponds to target name in follow list, 1
     */
    private String Name2;

    /**
     * Target 1 color
     */
    private String Color2;

    /**
     * Target 1 size
     */
    private String Size2;

    /**
     * Target 1 shading
     */
    private String Shading2;

    /**
     * Corresponds to target name in follow list, 2
     */
    private String Name3;

    /**
     * Target 2 color
     */
    private String Color3;

    /**
     * Target 2 size
     */
    private String Size3;

    /**
     * Target 2 shading
     */
    private String Shading3;

    /**
     * Leaves every field null.
     */
    public FollowLiteLevel()
    {

    }

    /**
     * Sets only the key; every other field stays null.
     */
    public FollowLiteLevel(Long id)
    {
        this.id = id;
    }

    /**
     * Parameters follow the field order: key, level id and number, target count, then name, color,
     * size and shading for each target in turn.
     */
    public FollowLiteLevel(Long id, Long LevelId, Integer LevelNumber, Integer NumberOfTargets, String Name1, String Color1, String Size1, String Shading1, String Name2, String Color2, String Size2, String Shading2, String Name3, String Color3, String Size3, String Shading3)
    {
        this.id = id;
        this.LevelId = LevelId;
        this.LevelNumber = LevelNumber;
        this.NumberOfTargets = NumberOfTargets;
        this.Name1 = Name1;
        this.Color1 = Color1;
        this.Size1 = Size1;
        this.Shading1 = Shading1;
        this.Name2 = Name2;
        this.Color2 = Color2;
        this.Size2 = Size2;
        this.Shading2 = Shading2;
        this.Name3 = Name3;
        this.Color3 = Color3;
        this.Size3 = Size3;
        this.Shading3 = Shading3;
    }


    /**
     * DB Unique identifier for this element
     */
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
     * Unique ID corresponding to each level
     */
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
     * Level number
     */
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
     * Number of targets in this level
     */
    public Integer getNumberOfTargets()
    {
        return NumberOfTargets;
    }

    /**
     * Number of targets in this level
     */
    public void setNumberOfTargets(Integer NumberOfTargets)
    {
        this.NumberOfTargets = NumberOfTargets;
    }

    /**
     * Corresponds to target name in follow list, 0
     */
    public String getName1()
    {
        return Name1;
    }

    /**
     * Corresponds to target name in follow list, 0
     */
    public void setName1(String Name1)
    {
        this.Name1 = Name1;
    }

    /**
     * Target 0 color
     */
    public String getColor1()
    {
        return Color1;
    }

    /**
     * Target 0 color
     */
    public void setColor1(String Color1)
    {
        this.Color1 = Color1;
    }

    /**
     * Target 0 size
     */
    public String getSize1()
    {
        return Size1;
    }

    /**
     * Target 0 size
     */
    public void setSize1(String Size1)
    {
        this.Size1 = Size1;
    }

    /**
     * Target 0 shading
     */
    public String getShading1()
    {
        return Shading1;
    }

    /**
     * Target 0 shading
     */
    public void setShading1(String Shading1)
    {
        this.Shading1 = Shading1;
    }

    /**
     * Corresponds to target name in follow list, 1
     */
    public String getName2()
    {
        return Name2;
    }

    /**
     * Corresponds to target name in follow list, 1
     */
    public void setName2(String Name2)
    {
        this.Name2 = Name2;
    }

    /**
     * Target 1 color
     */
    public String getColor2()
    {
        return Color2;
    }

    /**
     * Target 1 color
     */
    public void setColor2(String Color2)
    {
        this.Color2 = Color2;
    }

    /**
     * Target 1 size
     */
    public String getSize2()
    {
        return Size2;
    }

    /**
     * Target 1 size
     */
    public void setSize2(String Size2)
    {
        this.Size2 = Size2;
    }

    /**
     * Target 1 shading
     */
    public String getShading2()
    {
        return Shading2;
    }

    /**
     * Target 1 shading
     */
    public void setShading2(String Shading2)
    {
        this.Shading2 = Shading2;
    }

    /**
     * Corresponds to target name in follow list, 2
     */
    public String getName3()
    {
        return Name3;
    }

    /**
     * Corresponds to target name in follow list, 2
     */
    public void setName3(String Name3)
    {
        this.Name3 = Name3;
    }

    /**
     * Target 2 color
     */
    public String getColor3()
    {
        return Color3;
    }

    /**
     * Target 2 color
     */
    public void setColor3(String Color3)
    {
        this.Color3 = Color3;
    }

    /**
     * Target 2 size
     */
    public String getSize3()
    {
        return Size3;
    }

    /**
     * Target 2 size
     */
    public void setSize3(String Size3)
    {
        this.Size3 = Size3;
    }

    /**
     * Target 2 shading
     */
    public String getShading3()
    {
        return Shading3;
    }

    /**
     * Target 2 shading
     */
    public void setShading3(String Shading3)
    {
        this.Shading3 = Shading3;
    }

    /**
     * target is zero-based, so 0 returns Name1 and 2 returns Name3. NumberOfTargets is not
     * checked, so an index past it returns whatever that field holds, possibly null.
     */
    public String getNameForTarget(int target) {
        switch (target) {
            case 0:
                return getName1();
            case 1:
                return getName2();
            case 2:
                return getName3();
            // Only indexes 0 to 2 exist; any other value, including a negative one, throws.
            default:
                throw new IllegalArgumentException("Cant find target value for param = Name and target = " + target);
        }
    }

    /**
     * Same zero-based mapping as getNameForTarget: 0 returns Color1, 2 returns Color3.
     */
    public String getColorForTarget(int target) {
        switch (target) {
            case 0:
                return getColor1();
            case 1:
                return getColor2();
            case 2:
                return getColor3();
            default:
                throw new IllegalArgumentException("Cant find target value for param = Color and target = " + target);
        }
    }

    /**
     * Same zero-based mapping: 0 returns Size1, 2 returns Size3.
     */
    public String getSizeForTarget(int target) {
        switch (target) {
            case 0:
                return getSize1();
            case 1:
                return getSize2();
            case 2:
                return getSize3();
            default:
                throw new IllegalArgumentException("Cant find target value for param = Size and target = " + target);
        }
    }

    /**
     * Same zero-based mapping: 0 returns Shading1, 2 returns Shading3. Other indexes throw
     * IllegalArgumentException.
     */
    public String getShadingForTarget(int target) {
        switch (target) {
            case 0:
                return getShading1();
            case 1:
                return getShading2();
            case 2:
                return getShading3();
            default:
                throw new IllegalArgumentException("Cant find target value for param = Shading and target = " + target);
        }
    }

}
