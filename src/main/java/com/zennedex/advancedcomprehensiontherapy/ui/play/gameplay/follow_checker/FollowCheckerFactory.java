/*
 * Maps a trial's type string to a checker. "temporal" and "basic" share the ordered checker,
 * "conditional" gets the conditional one, and any other type throws IllegalArgumentException.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.follow_checker;

import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;

public class FollowCheckerFactory {
    
    public static BaseFollowChecker getChecker(FollowTrial trial) {
        String type = trial.getType();

        switch (type) {
            case "temporal":
            case "basic":
                return new TargetOrderChecker(trial);
            case "conditional":
                return new ConditionalChecker(trial);
            default:
                throw new IllegalArgumentException("Not found trial type with name " + trial.getType());
        }
    }
    /**
     * Passes nextNumber to the chosen constructor, so an ordered checker resumes counting from
     * that index instead of zero. A null type throws NullPointerException from the string switch.
     */
    public static BaseFollowChecker getChecker(FollowTrial trial, int nextNumber) {
        String type = trial.getType();

        switch (type) {
            case "temporal":
            case "basic":
                return new TargetOrderChecker(trial, nextNumber);
            case "conditional":
                return new ConditionalChecker(trial, nextNumber);
            default:
                throw new IllegalArgumentException("Not found trial type with name " + trial.getType());
        }
    }
}
