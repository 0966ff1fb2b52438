package lannotra.therapylib.base;

import android.view.View;

/**
 * Event posted when a view becomes clickable again.
 */
public class MessageClickableView {

    private final View mView;

    public MessageClickableView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
