/*
 * Holds one row of the CATEGORY_COMPARE table as CategoryCompareDao reads and writes it: two
 * photo/word pairs, OriginalCategory, Title and the CatId that the DAO's list query filters on.
 * The DAO builds instances through the full constructor when reading a cursor, calls the getters
 * when binding a statement, and writes the generated row id back through setId after an insert.
 */
package com.zennedex.advancednaming.model.database.dao;

public class CategoryCompare {

    /**
     * Null until the row is inserted; a null id lets SQLite choose the key, which the DAO then
     * stores here.
     */
    private Long id;
    private String Photo1;
    private String Word1;
    private String Photo2;
    private String Word2;
    private String OriginalCategory;
    private String Title;
    /**
     * Primitive long, so it is 0 until set and is always bound on write, which fits the NOT NULL
     * CAT_ID column.
     */
    private long CatId;

    public CategoryCompare() {
    }

    public CategoryCompare(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column positions 0 to 7 that CategoryCompareDao.readEntity reads.
     */
    public CategoryCompare(Long id, String Photo1, String Word1, String Photo2, String Word2, String OriginalCategory, String Title, long CatId) {
        this.id = id;
        this.Photo1 = Photo1;
        this.Word1 = Word1;
        this.Photo2 = Photo2;
        this.Word2 = Word2;
        this.OriginalCategory = OriginalCategory;
        this.Title = Title;
        this.CatId = CatId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoto1() {
        return Photo1;
    }

    public void setPhoto1(String Photo1) {
        this.Photo1 = Photo1;
    }

    public String getWord1() {
        return Word1;
    }

    public void setWord1(String Word1) {
        this.Word1 = Word1;
    }

    public String getPhoto2() {
        return Photo2;
    }

    public void setPhoto2(String Photo2) {
        this.Photo2 = Photo2;
    }

    public String getWord2() {
        return Word2;
    }

    public void setWord2(String Word2) {
        this.Word2 = Word2;
    }

    public String getOriginalCategory() {
        return OriginalCategory;
    }

    public void setOriginalCategory(String OriginalCategory) {
        this.OriginalCategory = OriginalCategory;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public long getCatId() {
        return CatId;
    }

    public void setCatId(long CatId) {
        this.CatId = CatId;
    }

}
