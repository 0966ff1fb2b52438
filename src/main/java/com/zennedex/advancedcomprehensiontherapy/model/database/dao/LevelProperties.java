package com.zennedex.advancedcomprehensiontherapy.model.database.dao;

/**
 * What play, session forming and the toolbar read from one trial row of any activity
 * (BuildLevel, FollowLevel, IdentifyLevel).
 */
public interface LevelProperties {

    Long getId();

    Boolean getTrial();

    Integer getLevelNumber();

    /**
     * Id of the level-name row the trial belongs to.
     */
    Long getLevelId();

    /**
     * The text of the task: the sentence for Build and Identify, the instruction for Follow.
     */
    String getTrialTask();
}
