/*
 * ListView whose constructors only forward to the framework class; its one change in behavior is
 * in dispatchTouchEvent.
 */
package com.zennedex.advancednaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

// Swallows move events so the list doesn't scroll
public class ListView extends android.widget.ListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Returning true marks a move as handled without passing it to the children or to the
        // list's own handling. Down, up and cancel events still go through super.
        if ((ev.getAction()) == MotionEvent.ACTION_MOVE) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

}
