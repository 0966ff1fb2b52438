/*
 * An overlay layout that resets itself whenever its visibility is set. It removes every child
 * except the help button and clears the rectangles and custom views kept by the base layout. It
 * also marks itself not initialised, and only then applies the new visibility.
 */
package lannotra.advwriting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lannotra.advwriting.R;
import lannotra.therapylib.ui.view.overlay.BaseOverlayLayout;

public class OverlayLayout extends BaseOverlayLayout {
    public OverlayLayout(Context context) {
        super(context);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        // The reset runs for any value, VISIBLE included, so showing the overlay also starts it
        // empty apart from the help button.
        isInited = false;

        // keep only the help button, drop everything else
        View btnHelp = findViewById(R.id.btn_help);
        removeAllViews();
        invalidate();
        // The help button is looked up before removeAllViews and added back afterwards, which is
        // how it survives every reset.
        addView(btnHelp);

        mRectangles.clear();
        mCustomViews.clear();
        super.setVisibility(visibility);
    }
}
