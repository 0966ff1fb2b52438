package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtJobs;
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
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        assertEquals(4, grid.getChildCount());
        IdentifyLevel trial = trial(play);
        CtJobs.tapPicture(grid, CtJobs.other(grid, Collections.singleton(trial.getPicture())));
        CtJobs.idle(3000);
        CtJobs.tapPicture(grid, trial.getPicture());
        CtJobs.idle(3000);
        // A miss first: the trial ends correct, with one wrong answer, and scores as missed.
        DaoSession db = CtJobs.db(context);
        SessionInfo first = db.getSessionInfoDao().load(1L);
        assertTrue(first.getCorrect());
        assertEquals(1, first.getWrongAnswers());
        assertEquals(Integer.valueOf(0), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
        assertEquals("2/4", ((TextView) play.findViewById(R.id.progressText)).getText().toString());
    }

    private static IdentifyLevel trial(PlayActivity play) {
        return (IdentifyLevel) play.getGameplayPresenter().getCurrentTrial();
    }

    @Test
    public void eachModeHasItsHint() {
        // Listen: the hint shows the sentence, and taking it counts the trial as missed.
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_identify);
        play.findViewById(R.id.play_hint_button).performClick();
        TextView hint = play.findViewById(R.id.text_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(trial(play).getSentence(), hint.getText().toString());
        CtJobs.idle(1000);
        assertTrue(CtJobs.db(context).getSessionInfoDao().load(1L).getHintTextVisible());
        assertEquals("1", ((TextView) play.findViewById(R.id.tv_incorrect_score)).getText().toString());

        // Read: the hint is the recording; an error after it shows the text as well.
        CtJobs.prepare();
        PrefUtils.setIdentifyModeValue(context, R.id.mode_read);
        play = CtJobs.play(R.id.button_identify);
        CtJobs.idle(3000);
        assertEquals(trial(play).getSentence(), ((TextView) play.findViewById(R.id.tv_trial_task)).getText().toString());
        play.findViewById(R.id.play_hint_button).performClick();
        CtJobs.idle(3000);
        assertFalse(CtJobs.db(context).getSessionInfoDao().load(1L).getHintTextVisible());
        ViewGroup grid = play.findViewById(R.id.images_grid);
        CtJobs.tapPicture(grid, CtJobs.other(grid, Collections.singleton(trial(play).getPicture())));
        CtJobs.idle(3000);
        assertTrue(CtJobs.db(context).getSessionInfoDao().load(1L).getHintTextVisible());

        // Both: the hint fades every picture but the target.
        CtJobs.prepare();
        PrefUtils.setIdentifyModeValue(context, R.id.mode_both);
        play = CtJobs.play(R.id.button_identify);
        CtJobs.idle(3000);
        play.findViewById(R.id.play_hint_button).performClick();
        for (ImageState image : SessionUtils.getImageInfosForTrial(1L, CtJobs.db(context))) {
            assertEquals(image.getFilename(), !image.getTarget(), image.getClicked());
        }
    }

    @Test
    public void aFixedFieldSizeShowsThatManyPicturesWithTheTargetAmongThem() {
        Context context = CtJobs.prepare();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PrefUtils.IDENTIFY_FIELD_SIZE, "2").commit();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        assertEquals(2, grid.getChildCount());
        assertTrue(CtJobs.pictures(grid).contains(trial(play).getPicture()));
        assertEquals(Integer.valueOf(2), CtJobs.db(context).getSessionInfoDao().load(1L).getImagesCount());
    }

    @Test
    public void automaticFieldSizeDropsAPictureAfterThreeMissesInARow() {
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_identify);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        for (int t = 0; t < 3; t++) {
            assertEquals(4, grid.getChildCount());
            CtJobs.tapPicture(grid, CtJobs.other(grid, Collections.singleton(trial(play).getPicture())));
            CtJobs.idle(3000);
            CtJobs.tapPicture(grid, trial(play).getPicture());
            CtJobs.idle(4000);
        }
        assertEquals(3, grid.getChildCount());
        assertTrue(CtJobs.pictures(grid).contains(trial(play).getPicture()));
        assertEquals(Integer.valueOf(3), CtJobs.db(context).getSessionInfoDao().load(4L).getImagesCount());
    }
}
