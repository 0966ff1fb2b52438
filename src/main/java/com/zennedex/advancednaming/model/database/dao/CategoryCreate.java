/*
 * Holds one row of the CATEGORY_CREATE table for CategoryCreateDao: the owning CatId, a Verb and a
 * Tenses string, and three CorrectWho and three CorrectWhat strings. The DAO fills it through the
 * full constructor or the setters when reading a cursor, reads it through the getters when binding
 * a statement, and sets id after an insert.
 */
package com.zennedex.advancednaming.model.database.dao;

public class CategoryCreate {

    /**
     * Null for an entity not yet inserted; the DAO then lets SQLite choose the key and stores it
     * here through setId.
     */
    private Long id;
    /**
     * Primitive long, so it defaults to 0 and can never be null, which matches the NOT NULL CAT_ID
     * column.
     */
    private long CatId;
    private String Verb;
    private String Tenses;
    private String CorrectWho1;
    private String CorrectWho2;
    private String CorrectWho3;
    private String CorrectWhat1;
    private String CorrectWhat2;
    private String CorrectWhat3;

    public CategoryCreate() {
    }

    public CategoryCreate(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column positions 0 to 9 used by CategoryCreateDao.readEntity;
     * CatId comes second here, unlike in CategoryCompare, where it is last.
     */
    public CategoryCreate(Long id, long CatId, String Verb, String Tenses, String CorrectWho1, String CorrectWho2, String CorrectWho3, String CorrectWhat1, String CorrectWhat2, String CorrectWhat3) {
        this.id = id;
        this.CatId = CatId;
        this.Verb = Verb;
        this.Tenses = Tenses;
        this.CorrectWho1 = CorrectWho1;
        this.CorrectWho2 = CorrectWho2;
        this.CorrectWho3 = CorrectWho3;
        this.CorrectWhat1 = CorrectWhat1;
        this.CorrectWhat2 = CorrectWhat2;
        this.CorrectWhat3 = CorrectWhat3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCatId() {
        return CatId;
    }

    public void setCatId(long CatId) {
        this.CatId = CatId;
    }

    public String getVerb() {
        return Verb;
    }

    public void setVerb(String Verb) {
        this.Verb = Verb;
    }

    public String getTenses() {
        return Tenses;
    }

    public void setTenses(String Tenses) {
        this.Tenses = Tenses;
    }

    public String getCorrectWho1() {
        return CorrectWho1;
    }

    public void setCorrectWho1(String CorrectWho1) {
        this.CorrectWho1 = CorrectWho1;
    }

    public String getCorrectWho2() {
        return CorrectWho2;
    }

    public void setCorrectWho2(String CorrectWho2) {
        this.CorrectWho2 = CorrectWho2;
    }

    public String getCorrectWho3() {
        return CorrectWho3;
    }

    public void setCorrectWho3(String CorrectWho3) {
        this.CorrectWho3 = CorrectWho3;
    }

    public String getCorrectWhat1() {
        return CorrectWhat1;
    }

    public void setCorrectWhat1(String CorrectWhat1) {
        this.CorrectWhat1 = CorrectWhat1;
    }

    public String getCorrectWhat2() {
        return CorrectWhat2;
    }

    public void setCorrectWhat2(String CorrectWhat2) {
        this.CorrectWhat2 = CorrectWhat2;
    }

    public String getCorrectWhat3() {
        return CorrectWhat3;
    }

    public void setCorrectWhat3(String CorrectWhat3) {
        this.CorrectWhat3 = CorrectWhat3;
    }

}
