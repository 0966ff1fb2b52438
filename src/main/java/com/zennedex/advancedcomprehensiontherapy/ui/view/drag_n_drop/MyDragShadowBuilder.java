/*
 * Only the metrics are overridden. Drawing is left to View.DragShadowBuilder's default, which
 * draws the wrapped view into the shadow canvas.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop;

import android.graphics.Point;
import android.view.View;

import lannotra.therapylib.util.Log;

/**
 * Drag shadow of the view's own size, with the touch point at its centre.
 */
public class MyDragShadowBuilder extends View.DragShadowBuilder {
    private static final String TAG = "MyDragShadowBuilder";
    public MyDragShadowBuilder(View view) {
        super(view);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        View v = getView();
        Log.d(TAG, "onProvideShadowMetrics");

        if (v != null) {
            int width = v.getWidth();
            int height = v.getHeight();
            shadowSize.set(width, height);
            Log.d(TAG, "size point = " + shadowSize.toString());
            // Integer halves: a 121x48 view gives the touch point (60, 24).
            touchPoint.set(width / 2, height / 2);
            Log.d(TAG, "touch point = " + touchPoint.toString());
        }
        else {
            // Without a view, both points keep the values passed in.
            Log.e( TAG, "Asked for drag thumb metrics but no view");
        }
    }
}
