/*
 * An edit text that watches the back key before the input method sees it, and posts a
 * hide-keyboard message on the default event bus when that key is released.
 */
package lannotra.advwriting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.play.message.MessageHideKeyboard;

public class ImeEditText extends AppCompatEditText {
    public ImeEditText(Context context) {
        super(context);
    }

    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release is acted on, so one back press posts one message and not two for its
        // down and up events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // back released while the keyboard is shown
                EventBus.getDefault().post(new MessageHideKeyboard());
            }
        }
        // Returning the superclass result leaves the key to its usual handling, so the message
        // only notifies subscribers and does not consume the press.
        return super.onKeyPreIme(keyCode, event);
    }
}
