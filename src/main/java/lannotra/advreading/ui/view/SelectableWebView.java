/*
 * A WebView that is always built on TherapyApplication's context, whatever context is passed in.
 * Touch handling has two modes installed through an OnTouchListener: disableTouches consumes every
 * touch and enableTouches lets touches reach the WebView. Both report each finger lift to the
 * ReadViewListener. Long press and text-selection action modes are allowed only when the
 * hear-words setting for hearWordKey equals 2.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import lannotra.advreading.ui.play.read.ReadView;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.TherapyApplication;

import timber.log.Timber;

public class SelectableWebView extends WebView {
    private String hearWordKey;

    public SelectableWebView(Context context) {
        // The context argument is ignored in this and every other constructor.
        super(TherapyApplication.getInstance());
    }

    public SelectableWebView(Context context, AttributeSet attrs) {
        super(TherapyApplication.getInstance(), attrs);
    }

    public SelectableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(TherapyApplication.getInstance(), attrs, defStyle);
    }

    public SelectableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(TherapyApplication.getInstance(), attrs, defStyleAttr, defStyleRes);
    }

    public SelectableWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(TherapyApplication.getInstance(), attrs, defStyleAttr, privateBrowsing);
    }

    public void disableTouches(final ReadView.ReadViewListener listener) {
        // Returning true from onTouch consumes the event, so the WebView itself does not scroll or
        // select.
        setOnTouchListener(getOnTouchListener(listener, true));
    }

    public void enableTouches(final ReadView.ReadViewListener listener) {
        setOnTouchListener(getOnTouchListener(listener, false));
    }

    private View.OnTouchListener getOnTouchListener(final ReadView.ReadViewListener listener, final boolean returnVal) {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In both modes, each ACTION_UP is reported as a passage touch before the return
                // value decides who handles the event.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    listener.onPassageTouch();
                return returnVal;
            }
        };
    }

    @Override
    public boolean performLongClick() {
        Timber.d("performLongClick: hearWord = " + PrefUtils.getHearWords(getContext(), hearWordKey));
        if (PrefUtils.getHearWords(getContext(), hearWordKey) != 2)
            return true;
        return super.performLongClick();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        Timber.d("startActionMode: hearWord = " + PrefUtils.getHearWords(getContext(), hearWordKey));
        if (PrefUtils.getHearWords(getContext(), hearWordKey) != 2)
            return null;
        return super.startActionMode(callback, type);
    }

    /**
     * This key is used for the hear-word lookups. Until it is set, those lookups receive null.
     */
    public void setHearWordKey(String hearWordKey) {
        this.hearWordKey = hearWordKey;
    }
}
