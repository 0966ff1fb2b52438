/*
 * Holds one CREATE_FOILS_WHAT row: an id that stays null until the DAO inserts the object and
 * writes back the generated key, and one nullable text value.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "CREATE_FOILS_WHAT".
 */
public class CreateFoilsWhat {

    private Long id;
    private String What;

    public CreateFoilsWhat() {
    }

    public CreateFoilsWhat(Long id) {
        this.id = id;
    }

    public CreateFoilsWhat(Long id, String What) {
        this.id = id;
        this.What = What;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWhat() {
        return What;
    }

    public void setWhat(String What) {
        this.What = What;
    }

}
