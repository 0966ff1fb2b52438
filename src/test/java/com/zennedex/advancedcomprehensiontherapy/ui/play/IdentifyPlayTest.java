/*
 * Robolectric tests of the Identify game, where one of several pictures matches the sentence. Each
 * test opens PlayActivity through CtRun and reads the current IdentifyLevel from the presenter. It
 * taps pictures in the grid through CtRun and then checks the grid's children, the toolbar texts
 * and the SessionInfo rows. Mode and field size are set in preferences before the activity starts.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageState;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifyPlayTest {

    @Test
    public void identifyPicksTheMatchingPictureAmongFourAndSavesTheAnswer() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        // Without a field-size setting, the grid shows four pictures.
        assertEquals(4, grid.getChildCount());
        IdentifyLevel trial = trial(play);
        // A foil is tapped first, so the trial has one miss before the target is found.
        CtRun.tapPicture(grid, CtRun.other(grid, Collections.singleton(trial.getPicture())));
        CtRun.idle(3000);
        CtRun.tapPicture(grid, trial.getPicture());
        CtRun.idle(3000);
        // A miss first: the trial ends correct, with one wrong answer, and scores as missed.
        DaoSession db = CtRun.db(context);
        SessionInfo first = db.getSessionInfoDao().load(1L);
        assertTrue(first.getCorrect());
        assertEquals(1, first.getWrongAnswers());
        // Even though trial 1 ends correct, the earlier miss keeps the right score at 0.
        assertEquals(Integer.valueOf(0), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
        // The toolbar has moved on to trial 2 of 4.
        assertEquals("2/4", ((TextView) play.findViewById(R.id.progressText)).getText().toString());
    }

    private static IdentifyLevel trial(PlayActivity play) {
        return (IdentifyLevel) play.getGameplayPresenter().getCurrentTrial();
    }

    @Test
    public void eachModeHasItsHint() {
        // Listen: the hint shows the sentence, and taking it counts the trial as missed.
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        play.findViewById(R.id.play_hint_button).performClick();
        TextView hint = play.findViewById(R.id.text_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(trial(play).getSentence(), hint.getText().toString());
        CtRun.idle(1000);
        assertTrue(CtRun.db(context).getSessionInfoDao().load(1L).getHintTextVisible());
        // Taking the hint counts as a miss, so the incorrect score reads 1 without any picture
        // being tapped.
        assertEquals("1", ((TextView) play.findViewById(R.id.tv_incorrect_score)).getText().toString());

        // Read: the hint is the recording; an error after it shows the text as well.
        CtRun.prepare();
        // Each later part resets with CtRun.prepare and sets its mode before CtRun.play. The 3000
        // idle stands in for closing the overlay.
        PrefUtils.setIdentifyModeValue(context, R.id.mode_read);
        play = CtRun.play(R.id.button_identify);
        CtRun.idle(3000);
        // In read mode the task text shows the sentence itself.
        assertEquals(trial(play).getSentence(), ((TextView) play.findViewById(R.id.tv_trial_task)).getText().toString());
        play.findViewById(R.id.play_hint_button).performClick();
        CtRun.idle(3000);
        // In read mode the hint alone leaves hintTextVisible false.
        assertFalse(CtRun.db(context).getSessionInfoDao().load(1L).getHintTextVisible());
        ViewGroup grid = play.findViewById(R.id.images_grid);
        CtRun.tapPicture(grid, CtRun.other(grid, Collections.singleton(trial(play).getPicture())));
        CtRun.idle(3000);
        // A miss after the hint sets it to true.
        assertTrue(CtRun.db(context).getSessionInfoDao().load(1L).getHintTextVisible());

        // Both: the hint fades every picture but the target.
        CtRun.prepare();
        PrefUtils.setIdentifyModeValue(context, R.id.mode_both);
        play = CtRun.play(R.id.button_identify);
        CtRun.idle(3000);
        play.findViewById(R.id.play_hint_button).performClick();
        for (ImageState image : SessionUtils.getImageInfosForTrial(1L, CtRun.db(context))) {
            // Every picture except the target is recorded as clicked, meaning faded.
            assertEquals(image.getFilename(), !image.getTarget(), image.getClicked());
        }
    }

    @Test
    public void aFixedFieldSizeShowsThatManyPicturesWithTheTargetAmongThem() {
        Context context = CtRun.prepare();
        // The field size is stored as the string "2".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PrefUtils.IDENTIFY_FIELD_SIZE, "2").commit();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        assertEquals(2, grid.getChildCount());
        assertTrue(CtRun.pictures(grid).contains(trial(play).getPicture()));
        // The trial record stores the number of pictures it showed.
        assertEquals(Integer.valueOf(2), CtRun.db(context).getSessionInfoDao().load(1L).getImagesCount());
    }

    @Test
    public void automaticFieldSizeDropsAPictureAfterThreeMissesInARow() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        // Three trials each start with a miss, checking before each one that the grid still has
        // four pictures.
        for (int t = 0; t < 3; t++) {
            assertEquals(4, grid.getChildCount());
            CtRun.tapPicture(grid, CtRun.other(grid, Collections.singleton(trial(play).getPicture())));
            CtRun.idle(3000);
            CtRun.tapPicture(grid, trial(play).getPicture());
            // The 4000 idle lets the next trial be laid out before the loop checks it.
            CtRun.idle(4000);
        }
        // The fourth trial, after three misses in a row, shows one picture fewer.
        assertEquals(3, grid.getChildCount());
        assertTrue(CtRun.pictures(grid).contains(trial(play).getPicture()));
        // Session row 4 belongs to that fourth trial and records three images.
        assertEquals(Integer.valueOf(3), CtRun.db(context).getSessionInfoDao().load(4L).getImagesCount());
    }
}
