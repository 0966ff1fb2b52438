/*
 * Maps the seven step buttons and the list positions 0 to 6 to new step fragment instances, and
 * converts between rating check ids and their short labels. getStepById, getStepByPos and
 * getPosById use one shared order, so a button, its position and its fragment type stay matched;
 * changing the order in one method means changing it in all three.
 */
package com.zennedex.advancednaming.util;

import androidx.fragment.app.Fragment;

import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.ui.play.fragment.ComposeFragment;
import com.zennedex.advancednaming.ui.play.fragment.ExpandFragment;
import com.zennedex.advancednaming.ui.play.fragment.ReadFragment;
import com.zennedex.advancednaming.ui.play.fragment.RecallFragment;
import com.zennedex.advancednaming.ui.play.fragment.RereadFragment;
import com.zennedex.advancednaming.ui.play.fragment.SelectFragment;
import com.zennedex.advancednaming.ui.play.fragment.VerbFragment;

public class StepsUtil {

    /**
     * Creates a fresh fragment on each call; an id that matches no step button yields null, so
     * callers must check the result before using it.
     */
    public static Fragment getStepById(int id) {
        if (id == R.id.first_button) {
            return new VerbFragment();
        } else if (id == R.id.second_button) {
            return new ReadFragment();
        } else if (id == R.id.third_button) {
            return new SelectFragment();
        } else if (id == R.id.fourth_button) {
            return new ExpandFragment();
        } else if (id == R.id.fifth_button) {
            return new RereadFragment();
        } else if (id == R.id.six_button) {
            return new RecallFragment();
        } else if (id == R.id.seven_button) {
            return new ComposeFragment();
        }
        return null;
    }

    /**
     * Positions follow the button order in getStepById, so position 2 gives the same fragment type
     * as third_button; any other position returns null.
     */
    public static Fragment getStepByPos(int position) {
        switch (position) {
            case 0:
                return new VerbFragment();
            case 1:
                return new ReadFragment();
            case 2:
                return new SelectFragment();
            case 3:
                return new ExpandFragment();
            case 4:
                return new RereadFragment();
            case 5:
                return new RecallFragment();
            case 6:
                return new ComposeFragment();
            default:
                return null;
        }
    }

    /**
     * Turns a checked rating id into its label; an unknown id gives an empty string rather than
     * null.
     */
    public static String getRating(int id) {
        if (id == R.id.check_min) {
            return "Min";
        } else if (id == R.id.check_max) {
            return "Max";
        } else if (id == R.id.check_ind) {
            return "Ind";
        }
        return "";
    }

    /**
     * Inverse of getRating: null, an empty string or any unknown label returns 0, so 0 stands for
     * no matching check.
     */
    public static int getRatingId(String mRating) {
        if (mRating == null) return 0;

        switch (mRating) {
            case "Min":
                return R.id.check_min;
            case "Max":
                return R.id.check_max;

            case "Ind":
                return R.id.check_ind;
        }
        return 0;
    }

    /**
     * An unknown id falls back to 0, the same value as first_button, so an unrecognised id cannot
     * be told apart from the first step here.
     */
    public static int getPosById(int id) {
        if (id == R.id.first_button) {
            return 0;
        } else if (id == R.id.second_button) {
            return 1;
        } else if (id == R.id.third_button) {
            return 2;
        } else if (id == R.id.fourth_button) {
            return 3;
        } else if (id == R.id.fifth_button) {
            return 4;
        } else if (id == R.id.six_button) {
            return 5;
        } else if (id == R.id.seven_button) {
            return 6;
        }
        return 0;
    }
}
