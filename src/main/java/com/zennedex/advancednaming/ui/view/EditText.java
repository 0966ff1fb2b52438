/*
 * Text field that turns off long-press, asks the soft keyboard for a Done action, and converts the
 * Back key into an EventBus message. Every constructor calls init, so views inflated from XML and
 * views built in code behave the same.
 */
package com.zennedex.advancednaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.zennedex.advancednaming.ui.play.message.MessageHideKeyboard;

import org.greenrobot.eventbus.EventBus;

public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLongClickable(false);

        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed on both press and release, so the input method never receives it.
        // Posting only on ACTION_UP sends one MessageHideKeyboard to the default bus per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                MessageHideKeyboard hideKeyboard = new MessageHideKeyboard(true);
                EventBus.getDefault().post(hideKeyboard);
            }
            return true;
        }

        return false;
    }

}
