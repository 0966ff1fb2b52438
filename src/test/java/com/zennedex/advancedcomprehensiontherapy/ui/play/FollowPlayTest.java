/*
 * Robolectric tests of the Follow game, where a direction names target pictures that must be
 * tapped in the grid. Each test sets the follow mode in PrefUtils before the activity opens. It
 * then taps pictures through CtRun and reads the current FollowTrial again after each step. The
 * checks cover the spoken text, the spans in the task text and the session rows in the database.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.ImageState;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FollowPlayTest {

    /**
     * The trial is fetched fresh on each call because the presenter moves on once a trial is
     * finished.
     */
    private static FollowTrial trial(PlayActivity play) {
        return (FollowTrial) play.getGameplayPresenter().getCurrentTrial();
    }

    @Test
    public void followSpeaksEachDirectionHighlightsItsNamesAfterAnErrorAndTakesItsPicturesInOrder() {
        Context context = CtRun.prepare();
        PrefUtils.setFollowModeValue(context, R.id.mode_both);
        PlayActivity play = CtRun.playPastOverlay(R.id.button_follow);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        TextView task = play.findViewById(R.id.tv_trial_task);

        // Two trials are played, and only the first includes a miss. The session totals below are
        // therefore one right and one wrong.
        for (int t = 0; t < 2; t++) {
            FollowTrial trial = trial(play);
            String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
            // The spoken direction equals the task text with every | character removed.
            assertEquals(trial.getTrialTask().replace("|", ""), spoken);
            // Each target is named in the direction, also when two share a placeholder.
            for (String name : trial.getTargetNames()) assertTrue(spoken, spoken.contains(name));

            if (t == 0) {
                // CtRun.other gives a grid picture outside the targets. Tapping it is the error
                // that must leave an UnderlineSpan in the task text.
                CtRun.tapPicture(grid, CtRun.other(grid, trial.getTargetPictures()));
                CtRun.idle(3000);
                Spanned text = (Spanned) task.getText();
                assertTrue(text.getSpans(0, text.length(), UnderlineSpan.class).length > 0);
            }
            // Targets are tapped in the order getTargetPictures lists them.
            for (String picture : trial.getTargetPictures()) CtRun.tapPicture(grid, picture);
            CtRun.idle(4000);
        }

        DaoSession db = CtRun.db(context);
        // Trial 1 ends correct but with one wrong answer, and counts toward the wrong score. Trial
        // 2 counts toward the right score, so each score is 1.
        assertEquals(1, db.getSessionInfoDao().load(1L).getWrongAnswers());
        assertTrue(db.getSessionInfoDao().load(1L).getCorrect());
        assertTrue(db.getSessionInfoDao().load(2L).getCorrect());
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getWrongScore());
    }

    @Test
    public void readModeRevealsTheTextOnAnErrorAfterTheHintAndBothModeRecordsTheFadedFoils() {
        Context context = CtRun.prepare();
        PrefUtils.setFollowModeValue(context, R.id.mode_read);
        PlayActivity play = CtRun.playPastOverlay(R.id.button_follow);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        // In read mode the hint is taken first, and a miss comes only after it.
        play.findViewById(R.id.play_hint_button).performClick();
        CtRun.idle(3000);
        CtRun.tapPicture(grid, CtRun.other(grid, trial(play).getTargetPictures()));
        CtRun.idle(3000);
        // A miss after the hint sets hintTextVisible on the first trial's record.
        assertTrue(CtRun.db(context).getSessionInfoDao().load(1L).getHintTextVisible());

        // The second part starts over with CtRun.prepare in both mode. It opens the activity with
        // CtRun.play followed by a 3000 idle.
        CtRun.prepare();
        PrefUtils.setFollowModeValue(context, R.id.mode_both);
        play = CtRun.play(R.id.button_follow);
        CtRun.idle(3000);
        play.findViewById(R.id.play_hint_button).performClick();
        CtRun.idle(3000);
        int faded = 0;
        for (ImageState image : SessionUtils.getImageInfosForTrial(1L, CtRun.db(context))) {
            // Each non-target picture must be recorded as clicked, meaning faded, and each target
            // as not clicked. The filename is the failure message.
            assertEquals(image.getFilename(), !trial(play).getTargetPictures().contains(image.getFilename()), image.getClicked());
            if (image.getClicked()) faded++;
        }
        // With four pictures and two targets, two are faded.
        assertEquals(4 - trial(play).getTargetPictures().size(), faded);
    }
}
