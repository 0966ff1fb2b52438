/*
 * Rebuilds the overlay on every visibility change. It drops all children except the help button,
 * clears the base layout's rectangle and custom-view lists, and resets isInited before applying
 * the new visibility, so targets have to be added again after each show.
 */
package lannotra.advreading.ui.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lannotra.advreading.R;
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

    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        isInited = false;
        // The help button is fetched before removeAllViews so it can be added back afterwards.
        View helpBtn = findViewById(R.id.btn_help);
        removeAllViews();
        invalidate();
        addView(helpBtn);
        mRectangles.clear();
        mCustomViews.clear();
        super.setVisibility(visibility);
    }
}
