/*
 * Holds one GENERATE_SESSION row in memory; GenerateSessionDao fills it through the full
 * constructor or the setters and reads it back through the getters. The id stays null until the
 * DAO's insert copies the new rowid into it. Primitive fields can never be null and match NOT NULL
 * columns, while the boxed Seen can be null.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "GENERATE_SESSION".
 */
public class GenerateSession {

    /**
     * Null marks an entity not yet inserted; an insert that leaves it unbound lets SQLite assign
     * the key.
     */
    private Long id;
    private String Category;
    private String Type;
    /**
     * Primitive booleans default to false with the shorter constructors and are always stored as 1
     * or 0.
     */
    private boolean IsMain;
    private boolean Visited;
    /**
     * Counts default to 0; bindValues widens them to long and the readers take them back with
     * getInt.
     */
    private int NumberNamed;
    private int NumberIncorrect;
    private int NumberRepeated;
    private long Time;
    private long TimeSaved;
    /**
     * Boxed, so it can also be null, which is stored as SQL NULL.
     */
    private Boolean Seen;

    public GenerateSession() {
    }

    public GenerateSession(Long id) {
        this.id = id;
    }

    public GenerateSession(Long id, String Category, String Type, boolean IsMain, boolean Visited, int NumberNamed, int NumberIncorrect, int NumberRepeated, long Time, long TimeSaved, Boolean Seen) {
        this.id = id;
        this.Category = Category;
        this.Type = Type;
        this.IsMain = IsMain;
        this.Visited = Visited;
        this.NumberNamed = NumberNamed;
        this.NumberIncorrect = NumberIncorrect;
        this.NumberRepeated = NumberRepeated;
        this.Time = Time;
        this.TimeSaved = TimeSaved;
        this.Seen = Seen;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public boolean getIsMain() {
        return IsMain;
    }

    public void setIsMain(boolean IsMain) {
        this.IsMain = IsMain;
    }

    public boolean getVisited() {
        return Visited;
    }

    public void setVisited(boolean Visited) {
        this.Visited = Visited;
    }

    public int getNumberNamed() {
        return NumberNamed;
    }

    public void setNumberNamed(int NumberNamed) {
        this.NumberNamed = NumberNamed;
    }

    public int getNumberIncorrect() {
        return NumberIncorrect;
    }

    public void setNumberIncorrect(int NumberIncorrect) {
        this.NumberIncorrect = NumberIncorrect;
    }

    public int getNumberRepeated() {
        return NumberRepeated;
    }

    public void setNumberRepeated(int NumberRepeated) {
        this.NumberRepeated = NumberRepeated;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long Time) {
        this.Time = Time;
    }

    public long getTimeSaved() {
        return TimeSaved;
    }

    public void setTimeSaved(long TimeSaved) {
        this.TimeSaved = TimeSaved;
    }

    public Boolean getSeen() {
        return Seen;
    }

    public void setSeen(Boolean Seen) {
        this.Seen = Seen;
    }

}
