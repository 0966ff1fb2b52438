package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

import java.util.List;

/**
 * One row of a level-name table (LevelNamesBuild, LevelNamesFollow, LevelNamesIdentify), as the
 * level lists and the email reports read it.
 */
public interface LevelNameProperties {

    Long getId();

    String getName();

    /**
     * Kept as text: the lite trial level has none, and the Follow generators switch on "1".."16".
     */
    String getLevelNumber();

    String getLevelFullName();

    Boolean getSelected();

    void setSelected(Boolean Selected);

    /**
     * The trial rows whose LevelId is this row's id.
     */
    List getLevelEntries();
}
