/*
 * Robolectric tests of the Build game. Each test opens PlayActivity past its help overlay with
 * CtRun and reads the current BuildLevel from the gameplay presenter, so every expectation follows
 * whichever trial was drawn rather than fixed text. Words are placed by tapping them on the
 * keyboard or by dropping them onto a sentence slot, and the check button is then pressed. Results
 * are read back from the session database, the views and the text-to-speech shadow. CtRun.idle
 * runs first in each case, so the delayed feedback has happened before anything is asserted.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.WordsInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.session.SessionUtils;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.KeyboardLayout;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.SentenceLayout;
import com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.WordHolder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BuildPlayTest {

    @Test
    public void buildTheHeardSentenceFromTheKeyboardAndCheckIt() {
        Context context = CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_build);
        // The trial is read before any tap. Tapping trial.getWords() in list order builds the
        // sentence in its correct order.
        BuildLevel trial = (BuildLevel) play.getGameplayPresenter().getCurrentTrial();
        ViewGroup keyboard = play.findViewById(R.id.keyboard);
        for (String w : trial.getWords()) {
            CtRun.word(keyboard, w).performClick();
        }
        play.findViewById(R.id.checkButton).performClick();
        // The 500 idle lets the check's result be written before the database is opened.
        CtRun.idle(500);

        DaoSession db = CtRun.db(context);
        assertTrue(db.getSessionInfoDao().load(1L).getCorrect());
        // Every keyboard word is stored; the sentence's words at their places.
        List<WordsInfo> words = SessionUtils.getWordInfos(1L, db);
        // The stored count is the sentence's words plus three. A five-word sentence therefore
        // gives eight rows.
        assertEquals(trial.getWords().size() + 3, words.size());
        for (WordsInfo word : words) {
            // indexOf gives -1 for a word not in the sentence, so each keyboard-only word must be
            // stored at position -1 and each sentence word at its zero-based index. The word
            // itself is the failure message.
            assertEquals(word.getWord(), trial.getWords().indexOf(word.getWord()), (int) word.getSentencePosition());
        }
        // One correct check makes the session's right score 1.
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
    }

    /**
     * Returns the last text given to the most recent TextToSpeech instance, as recorded by
     * Robolectric's shadow. Callers read it right after an action that should speak.
     */
    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void aWrongWordIsHandedBackTheRightOnesStayAndSpeakTheHintShowsTheSentenceAndWordsSpeakOnTouch() {
        Context context = CtRun.prepare();
        // The rest of this test keeps working on the same trial after its first check. It corrects
        // and rechecks that trial, so the setting that advances to the next trial is switched off
        // first.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ct_auto_advance", false).commit();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_build);
        BuildLevel trial = (BuildLevel) play.getGameplayPresenter().getCurrentTrial();
        ViewGroup keyboard = play.findViewById(R.id.keyboard);
        ViewGroup sentence = play.findViewById(R.id.sentence);
        // The extra subject is the wrong word. It is tapped second, into the place of the
        // sentence's word at index 1.
        String wrong = trial.getExtraSubject();
        CtRun.word(keyboard, trial.getWords().get(0)).performClick();
        CtRun.word(keyboard, wrong).performClick();
        // Words from index 2 on follow, so the sentence is complete except that position 1 holds
        // the wrong word.
        for (String word : trial.getWords().subList(2, trial.getWords().size())) CtRun.word(keyboard, word).performClick();
        play.findViewById(R.id.checkButton).performClick();
        // The longer 4000 idle gives the feedback time to hand the wrong word back before the
        // views are checked.
        CtRun.idle(4000);

        // The wrong word is back on the keyboard; a word that stayed speaks when touched.
        assertNotNull(CtRun.word(keyboard, wrong));
        assertNull(CtRun.word(sentence, wrong));
        CtRun.word(sentence, trial.getWords().get(0)).performClick();
        assertEquals(trial.getWords().get(0), spoken());
        DaoSession db = CtRun.db(context);
        // The failed check marks trial 1 incorrect and raises the session's wrong score to 1.
        assertFalse(db.getSessionInfoDao().load(1L).getCorrect());
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getWrongScore());

        // The hint shows the sentence.
        play.findViewById(R.id.play_hint_button).performClick();
        TextView hint = play.findViewById(R.id.text_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(trial.getSentence(), hint.getText().toString());

        // Hear on touch: a keyboard word speaks as it is touched.
        long now = android.os.SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is dispatched, with no matching up event, so the touch
        // alone, not a click, must make the word speak.
        CtRun.word(keyboard, trial.getExtraVerb()).dispatchTouchEvent(
                android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(trial.getExtraVerb(), spoken());

        // Completed, the speaker says the built sentence.
        CtRun.word(keyboard, trial.getWords().get(1)).performClick();
        play.findViewById(R.id.checkButton).performClick();
        CtRun.idle(3000);
        sentence.findViewById(R.id.speaker).performClick();
        // The speaker joins the words with spaces and adds a trailing space. For example, [the,
        // cat, sat] is heard as "the cat sat ".
        assertEquals(String.join(" ", trial.getWords()) + " ", spoken());
    }

    /** The slot of a Build sentence (or keyboard) at the given position. */
    private static View slot(ViewGroup layout, int position) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getTag() instanceof WordHolder && ((WordHolder) child.getTag()).getSentencePosition() == position) return child;
            if (child instanceof ViewGroup && slot((ViewGroup) child, position) != null) return slot((ViewGroup) child, position);
        }
        return null;
    }

    @Test
    public void aKeyboardWordDraggedOntoASlotFillsIt() {
        CtRun.prepare();
        PlayActivity play = CtRun.playPastOverlay(R.id.button_build);
        BuildLevel trial = (BuildLevel) play.getGameplayPresenter().getCurrentTrial();
        KeyboardLayout keyboard = play.findViewById(R.id.keyboard);
        SentenceLayout sentence = play.findViewById(R.id.sentence);
        String last = trial.getWords().get(trial.getWords().size() - 1);
        // The keyboard WordHolder's position identifies the dragged word. It becomes the text of
        // the clip.
        int from = ((WordHolder) CtRun.word(keyboard, last).getTag()).getSentencePosition();

        // The drop is built as if it came from the keyboard: the label is "keyboard" and there is
        // one plain-text item holding the position.
        ClipData clip = new ClipData("keyboard", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(String.valueOf(from)));
        // Only ACTION_DROP is sent, straight to slot 0, with no drag start, so the drop event
        // alone must fill the slot.
        slot(sentence, 0).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(clip.getDescription()).setClipData(clip).setResult(true).build());
        // The sentence's first word is now the last word of the trial.
        assertEquals(last, sentence.getWords().get(0));
    }
}
