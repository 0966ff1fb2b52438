/*
 * Supplies the Follow activity's instruction texts. Hint and repeat wording are picked from the
 * follow mode stored in preferences, and the centre text is fixed.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.overlay;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

public class FollowOverlayPresenter extends BaseOverlayPresenter {
    public FollowOverlayPresenter(Context context, OverlayLayout overlayLayout) {
        super(context, overlayLayout);
    }

    private int getMode() {
        return PrefUtils.getFollowModeValue(mContext);
    }

    /**
     * The mode is read on every call, so a changed preference applies to the next overlay. Modes
     * 0, 1 and 2 have hint texts, and any other value yields an empty string.
     */
    @Override
    protected String getHintInstruction() {
        int mode = getMode();
        if (mode == 2) {
            return "Limit your options if you need help";
        } else if (mode == 0) {
            return "Read the directions if you need help";
        } else if (mode == 1) {
            return "Hear the directions if you need help";
        } else {
            return "";
        }
    }

    /**
     * Only modes 0 and 2 have repeat text. Mode 1 and any other value return an empty string.
     */
    @Override
    protected String getRepeatInstruction() {
        int mode = getMode();
        if (mode == 2) {
            return "Repeat";
        } else if (mode == 0) {
            return "Listen again - fast or slow";
        } else {
            return "";
        }
    }

    @Override
    protected String getCenterInstruction() {
        return "Touch the pictures as directed";
    }
}
