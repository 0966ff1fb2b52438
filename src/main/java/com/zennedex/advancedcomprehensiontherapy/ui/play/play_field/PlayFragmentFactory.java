/*
 * Maps an activity type string to a new play fragment bound to the given gameplay presenter.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.play_field;

import com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay.Gameplay;

public class PlayFragmentFactory {

    public static BasePlayFragment getPlayFragment(String activityType, Gameplay gameplayPresenter)
            throws IllegalArgumentException{
        BasePlayFragment fragment;
        switch (activityType){
            case "Identify" :
                fragment = IdentifyPlayFragment.newInstance(gameplayPresenter);
                break;
            case "Build" :
                fragment = BuildPlayFragment.newInstance(gameplayPresenter);
                break;
            case "Follow" :
                fragment = FollowPlayFragment.newInstance(gameplayPresenter);
                break;
            // Any other string, including a different case, throws; a null string makes the switch
            // throw NullPointerException.
            default:
                throw new IllegalArgumentException("Not found Activity Type with value " + activityType);
        }

        return fragment;
    }
}
