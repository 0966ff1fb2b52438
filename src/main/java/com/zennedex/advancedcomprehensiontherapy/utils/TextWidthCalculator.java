package com.zennedex.advancedcomprehensiontherapy.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.R;

public class TextWidthCalculator {

    private static final String TAG = "TextWidthCalculator";

    /**
     * Returns the tight ink bounds of text at play_secondary_text_size in pixels. This can be
     * narrower than measureText, and an empty string gives 0.
     */
    public static int calcTextWidth(Context context, String text) {
        Rect rectangle = new Rect();
        // The TextView is created only to borrow a Paint that has the default text settings. It is
        // never shown.
        TextView textView = new TextView(context);
        Paint paint = textView.getPaint();

        //make sure, that following line equals with the text size of that, which text width you want to measure
        paint.setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.play_secondary_text_size));
        //get size of the string
        paint.getTextBounds(text, 0, text.length(), rectangle);
        //this is the width of this string in pixel
        return rectangle.width();
    }
}
