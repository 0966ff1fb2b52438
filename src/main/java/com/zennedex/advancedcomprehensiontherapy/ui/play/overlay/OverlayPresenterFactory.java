/*
 * Creates the overlay presenter for an activity type. "Identify", "Follow" and "Build" must match
 * exactly, including case, and any other value throws IllegalArgumentException. A null type throws
 * NullPointerException from the string switch.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.overlay;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;

public class OverlayPresenterFactory {

    public static BaseOverlayPresenter getOverlayPresenter(Context context, String activityType,
                                                           OverlayLayout overlayLayout) {

        switch (activityType) {
            case "Identify" :
                return new IdentifyOverlayPresenter(context, overlayLayout);
            case "Follow" :
                return new FollowOverlayPresenter(context, overlayLayout);
            case "Build" :
                return new BuildOverlayPresenter(context, overlayLayout);
            default:
                throw new IllegalArgumentException("Not found Activity Type with value " + activityType);
        }
    }
}
