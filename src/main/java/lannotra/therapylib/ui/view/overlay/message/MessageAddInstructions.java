/*
 * Carries a LayoutParams, a View, the toView string and two gravity ints, all fixed by the
 * constructor and read back only through getters.
 */
package lannotra.therapylib.ui.view.overlay.message;

import android.view.View;
import android.widget.RelativeLayout;

public class MessageAddInstructions {
    private RelativeLayout.LayoutParams params;
    /**
     * Holds the View reference exactly as passed to the constructor; no copy is made.
     */
    private View view;
    private String toView;
    private int gravityHorizontal;
    private int gravityVertical;

    /**
     * Stores every argument unchanged, including null, with no checks.
     */
    public MessageAddInstructions(RelativeLayout.LayoutParams params, View view, String toView, int gravityHorizontal, int gravityVertical) {
        this.params = params;
        this.view = view;
        this.toView = toView;
        this.gravityHorizontal = gravityHorizontal;
        this.gravityVertical = gravityVertical;
    }

    public RelativeLayout.LayoutParams getParams() {
        return params;
    }

    public View getView() {
        return view;
    }

    public String getToView() {
        return toView;
    }

    public int getGravityHorizontal() {
        return gravityHorizontal;
    }

    public int getGravityVertical() {
        return gravityVertical;
    }
}
