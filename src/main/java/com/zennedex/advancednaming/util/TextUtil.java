/*
 * Text helpers for building a list of choice phrases, formatting a millisecond duration as minutes
 * and seconds, and mapping mode buttons to mode names. getParsedTime relies on append to zero-pad
 * each field.
 */
package com.zennedex.advancednaming.util;

import android.text.format.DateUtils;

import com.zennedex.advancednaming.R;

import java.util.ArrayList;

public class TextUtil {

    /**
     * Needs at least three parts; the list is filterName, part 0, part 2, then part 1 after am, is
     * and are, so parts {run, running, ran} give run, ran, am running, is running, are running
     * after the filter name.
     */
    public static ArrayList<String> getFoilsActions(String[] parsedAction, String filterName) {
        ArrayList<String> actions = new ArrayList<>();
        actions.add(filterName);
        actions.add(parsedAction[0]);
        actions.add(parsedAction[2]);
        actions.add("am " + parsedAction[1]);
        actions.add("is " + parsedAction[1]);
        actions.add("are " + parsedAction[1]);
        return actions;
    }

    public static String getParsedTime(long time) {
        StringBuilder text = new StringBuilder(20);
        String sign = "";

        if (time < 0) {
            sign = "-";
            time = Math.abs(time);
        }

        // Hours are discarded by the modulo, so 3,725,000 ms (1 h 2 min 5 s) gives 02:05, and
        // -90,000 gives -01:30.
        append(text, sign, 2, ((time % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS));
        append(text, ":", 2, ((time % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS));


        return text.toString();
    }

    /**
     * Writes the prefix, then pads the value to width digits; each loop pass cancels one zero per
     * extra digit, so width 2 turns 7 into 07 and leaves 42 as 42.
     */
    public static void append(StringBuilder tl, String f, int width, long value) {

        tl.append(f);

        if (width > 1) {
            // count how many leading zeros are needed to reach the width
            int zeros = width - 1;
            long rest = value;
            while (rest > 9 && zeros > 0) {
                zeros--;
                rest /= 10;
            }
            for (int i = 0; i < zeros; i++) {
                tl.append('0');
            }
        }

        tl.append(value);
    }

    /**
     * Each mode has a hint button and a main button sharing one name; any other view gives null.
     */
    public static String getModeName(int viewId) {
        if (viewId == R.id.btn_create_hint || viewId == R.id.btn_create) {
            return "CREATE";
        } else if (viewId == R.id.btn_compare_hint || viewId == R.id.btn_compare) {
            return "COMPARE";
        } else if (viewId == R.id.btn_describe_hint || viewId == R.id.btn_describe) {
            return "DESCRIBE";
        } else if (viewId == R.id.btn_generate_hint || viewId == R.id.btn_generate) {
            return "GENERATE";
        }
        return null;
    }
}
