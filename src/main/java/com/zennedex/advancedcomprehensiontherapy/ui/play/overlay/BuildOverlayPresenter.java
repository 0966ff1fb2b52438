/*
 * Overlay for the Build activity. It drops the centre instruction and instead places the centre
 * text over the sentence view. It handles the check button in one of two ways. Without the
 * check-overlay flag, it labels the button. With the flag, it covers the button with a click
 * keeper that hides the overlay and posts a "check_answer" click message, then shows the overlay.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.zennedex.advancedcomprehensiontherapy._messages.MessageOnClick;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageCheckPosition;
import com.zennedex.advancedcomprehensiontherapy.ui.play._messages.MessageSentencePosition;
import com.zennedex.advancedcomprehensiontherapy.ui.view.overlay.OverlayLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuildOverlayPresenter extends BaseOverlayPresenter {
    public BuildOverlayPresenter(Context context, OverlayLayout overlayLayout) {
        super(context, overlayLayout);
    }

    @Override
    protected String getHintInstruction() {
        return "See the sentence if you need help";
    }

    @Override
    protected String getRepeatInstruction() {
        return "Listen again - fast or slow";
    }

    @Override
    protected String getCenterInstruction() {
        return "Put together the sentence you hear";
    }

    @Override
    protected void addCenterInstruction(String message, Rect rcc, boolean needShowArrow) {
        //For build activity we don't need central instruction
    }

    @Subscribe
    public void onCheckPosition(MessageCheckPosition message) {
        Rect rcc = new Rect();
        message.getCheckButton().getGlobalVisibleRect(rcc);

        rcc.offset(mViewsOffset.x, mViewsOffset.y);

        mOverlay.addRectangle(rcc);

        if (!message.isCheckOverlay()) {
            addInstruction(rcc, "Submit your answer", TO_LEFT);
        } else {
            // The keeper covers only the check button. A tap there both dismisses and submits,
            // while a tap elsewhere only dismisses through the base listener.
            View keeper = addViewOnTop(rcc);

            keeper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideOverlay();
                    sendMessageCheck();
                }
            });

            showOverlay();
        }
    }

    @Subscribe
    public void onSentencePosition(MessageSentencePosition message) {
        Rect rcc = new Rect();
        message.getSentenceView().getGlobalVisibleRect(rcc);

        rcc.offset(mViewsOffset.x, mViewsOffset.y);

        // ON_POSITION centres the text over the sentence view, and no highlight rectangle is added
        // for it.
        addInstruction(rcc, getCenterInstruction(), ON_POSITION);
    }

    private void sendMessageCheck() {
        EventBus.getDefault().post(new MessageOnClick("check_answer"));
    }
}
