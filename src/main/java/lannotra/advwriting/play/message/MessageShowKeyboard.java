/*
 * Pairs an EditText reference with a selectAll flag, both fixed at construction, so the receiver
 * gets the actual input view together with the flag.
 */
package lannotra.advwriting.play.message;

import android.widget.EditText;

public class MessageShowKeyboard {
    private EditText mInputText;
    private boolean selectAll;

    public MessageShowKeyboard(EditText inputText, boolean selectAll) {
        mInputText = inputText;
        this.selectAll = selectAll;
    }

    public EditText getInputText() {
        return mInputText;
    }

    public boolean isSelectAll() {
        return selectAll;
    }
}
