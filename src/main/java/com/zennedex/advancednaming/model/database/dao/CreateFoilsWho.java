/*
 * Plain holder for a nullable id and one nullable text value, with no session, relations or logic
 * beyond three constructors, getters and setters.
 */
package com.zennedex.advancednaming.model.database.dao;

/**
 * Entity mapped to table "CREATE_FOILS_WHO".
 */
public class CreateFoilsWho {

    private Long id;
    private String Who;

    public CreateFoilsWho() {
    }

    public CreateFoilsWho(Long id) {
        this.id = id;
    }

    public CreateFoilsWho(Long id, String Who) {
        this.id = id;
        this.Who = Who;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWho() {
        return Who;
    }

    public void setWho(String Who) {
        this.Who = Who;
    }

}
