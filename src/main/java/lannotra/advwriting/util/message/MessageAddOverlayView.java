/*
 * Holds a single View so it can be passed along as a message.
 */
package lannotra.advwriting.util.message;

import android.view.View;

public class MessageAddOverlayView {

    private View view;


    public MessageAddOverlayView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
