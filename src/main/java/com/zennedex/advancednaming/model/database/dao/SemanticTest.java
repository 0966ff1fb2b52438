/*
 * Holds one SEMANTIC_TEST row in memory; SemanticTestDao fills it through the full constructor or
 * the setters and writes its generated key into id after an insert.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "SEMANTIC_TEST".
 */
public class SemanticTest {

    /**
     * Every field is a reference type, so any of them can be null, and the DAO stores each null as
     * SQL NULL; an unsaved entity has a null id.
     */
    private Long id;
    private String Subcategory;
    private String PrimaryCategory;
    private String EmailCategory;

    public SemanticTest() {
    }

    public SemanticTest(Long id) {
        this.id = id;
    }

    public SemanticTest(Long id, String Subcategory, String PrimaryCategory, String EmailCategory) {
        this.id = id;
        this.Subcategory = Subcategory;
        this.PrimaryCategory = PrimaryCategory;
        this.EmailCategory = EmailCategory;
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

    public String getPrimaryCategory() {
        return PrimaryCategory;
    }

    public void setPrimaryCategory(String PrimaryCategory) {
        this.PrimaryCategory = PrimaryCategory;
    }

    public String getEmailCategory() {
        return EmailCategory;
    }

    public void setEmailCategory(String EmailCategory) {
        this.EmailCategory = EmailCategory;
    }

}
