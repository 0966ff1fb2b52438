/*
 * Maps a game type name to its gameplay presenter, creating a new instance on every call.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.gameplay;

import android.content.Context;

public class GameplayPresenterFactory {
    public static BaseGameplayPresenter getGameplayPresenter(Context ctx, String type) {
        // The match is exact and case-sensitive; an unknown name throws IllegalArgumentException,
        // and a null name throws NullPointerException from the string switch.
        switch (type) {
            case "Follow":
                return new FollowGameplayPresenter(ctx);
            case "Identify":
                return new IdentifyGameplayPresenter(ctx);
            case "Build":
                return new BuildGameplayPresenter(ctx);
            default:
                throw new IllegalArgumentException("Not found Activity Type with value " + type);
        }
    }
}
