/*
 * Supplies the Identify activity's instruction texts. Each text is chosen from the identify mode
 * stored in preferences, which is read again on every call.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.overlay;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

public class IdentifyOverlayPresenter extends BaseOverlayPresenter{

    public IdentifyOverlayPresenter(Context context, OverlayLayout overlayLayout) {
        super(context, overlayLayout);
    }

    private int getMode() {
        return PrefUtils.getIdentifyModeValue(mContext);
    }

    @Override
    protected String getHintInstruction() {
        // Modes 0, 1 and 2 each have a hint text, and any other value returns an empty string.
        int mode = getMode();
        if (mode == 2) {
            return "Limit your options if you need help";
        } else if (mode == 0) {
            return "Read the sentence if you need help";
        } else if (mode == 1) {
            return "Hear the sentence if you need help";
        } else {
            return "";
        }
    }

    @Override
    protected String getRepeatInstruction() {
        // Only modes 0 and 2 have repeat text. Mode 1 and any other value return an empty string.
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
        // Modes 1 and 2 share the shorter text, and mode 0 adds "you hear". Any other value
        // returns an empty string.
        int mode = getMode();
        if (mode == 2 || mode == 1) {
            return "Touch the picture that best matches the sentence";
        } else if (mode == 0) {
            return  "Touch the picture that best matches the sentence you hear";
        } else {
            return "";
        }
    }
}
