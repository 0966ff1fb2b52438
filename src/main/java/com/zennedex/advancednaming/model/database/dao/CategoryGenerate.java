/*
 * Holds one CATEGORY_GENERATE row: a nullable row id, two nullable text values and the CatId that
 * ties the row to a parent GenerateOrder; it keeps no session and resolves nothing itself.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "CATEGORY_GENERATE".
 */
public class CategoryGenerate {

    private Long id;
    private String Subcategory;
    private String EmailCategory;
    /**
     * Primitive long, so it is never null and is 0 after the shorter constructors; the matching
     * column is declared NOT NULL.
     */
    private long CatId;

    public CategoryGenerate() {
    }

    public CategoryGenerate(Long id) {
        this.id = id;
    }

    public CategoryGenerate(Long id, String Subcategory, String EmailCategory, long CatId) {
        this.id = id;
        this.Subcategory = Subcategory;
        this.EmailCategory = EmailCategory;
        this.CatId = CatId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubcategory() {
        return Subcategory;
    }

    public void setSubcategory(String Subcategory) {
        this.Subcategory = Subcategory;
    }

    public String getEmailCategory() {
        return EmailCategory;
    }

    public void setEmailCategory(String EmailCategory) {
        this.EmailCategory = EmailCategory;
    }

    public long getCatId() {
        return CatId;
    }

    public void setCatId(long CatId) {
        this.CatId = CatId;
    }

}
