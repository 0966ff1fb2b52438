/*
 * Picks the level adapter that matches an activity type name. The raw list is passed unchecked, so
 * its elements must suit the chosen adapter.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels.adapter;

import android.content.Context;

import java.util.ArrayList;

public class LevelAdapterFactory {
    public static BaseLevelAdapter getAdapter(Context context, ArrayList levels, String activityType) {
        // An unknown name throws IllegalArgumentException, and a null name throws
        // NullPointerException from the string switch.
        switch (activityType) {
            case "Follow":
                return new FollowLevelAdapter(context, levels);
            case "Identify":
                return new IdentifyLevelAdapter(context, levels);
            case "Build":
                return new BuildLevelAdapter(context, levels);
            default:
                throw new IllegalArgumentException("Not found Activity Type with value " + activityType);
        }
    }
}
