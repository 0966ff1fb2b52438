/*
 * Walks one create session through all seven steps, using helpers that address the three rows of
 * container_play by index. It fills who and what by typing in row 0 and by foil choice in row 1,
 * then checks the InputCreate rows saved after the first step. It continues through reading,
 * selecting, expanding, rereading, recall and composition. Finally it checks the selected input's
 * where, why and when, the SingleOutput's verb id, recall and composition, and parts of the
 * report.
 */
package com.zennedex.advancednaming.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.InputCreate;
import com.zennedex.advancednaming.model.database.dao.SingleOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The seven create steps for the trial verb, saved as they go. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayTest {

    /**
     * Set by the test before any row, text, type, next or pickFoil call; those helpers read it
     * without a null check.
     */
    private ActivityPlay play;

    /**
     * Row is a zero-based index into item1 to item3, so 0 picks item1; an id of 0 returns the row
     * view itself, which is how rows are selected and their visibility checked.
     */
    private View row(int row, int id) {
        int[] items = {R.id.item1, R.id.item2, R.id.item3};
        View item = play.findViewById(R.id.container_play).findViewById(items[row]);
        return id == 0 ? item : item.findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) row(row, id)).getText().toString();
    }

    private void type(int row, int id, String text) {
        ((TextView) row(row, id)).setText(text);
    }

    /** Each step opens with its spoken prompt (a second per sound here). */
    private void next() {
        play.findViewById(R.id.container_play).findViewById(R.id.btn_next).performClick();
        NtRun.idle(8000);
    }

    /**
     * The foils are looked up on the whole screen, not inside a row. Every foil not equal to
     * wanted is tapped first and must end at alpha 0.5; then the matching one is tapped, and the
     * later assertions show that it fills the row's field.
     */
    private void pickFoil(String wanted) {
        NtRun.idle(1000);
        for (int id : new int[]{R.id.tv_foil_1, R.id.tv_foil_2, R.id.tv_foil_3}) {
            TextView foil = play.findViewById(id);
            if (!foil.getText().toString().equals(wanted)) {
                // A foil other than the verb set's own answer is only dimmed.
                foil.performClick();
                assertEquals(0.5f, foil.getAlpha(), 0f);
            }
        }
        for (int id : new int[]{R.id.tv_foil_1, R.id.tv_foil_2, R.id.tv_foil_3}) {
            TextView foil = play.findViewById(id);
            if (foil.getText().toString().equals(wanted)) foil.performClick();
        }
        NtRun.idle(1000);
    }

    @Test
    public void theSevenStepsOfAVerbAreSavedAsTheyGo() {
        NtRun.countSounds();
        play = NtRun.play(NtRun.home(), R.id.btn_create, ActivityPlay.class);
        // First visit: the help overlay; closing it starts the step's prompt.
        play.findViewById(R.id.overlay).findViewById(R.id.btn_help).performClick();
        NtRun.idle(8000);

        // 1 Verb: who/what by keyboard, and by foil choice.
        type(0, R.id.who, "a chef");
        type(0, R.id.what, "pasta");
        row(1, R.id.btn_who_list).performClick();
        pickFoil("a child");
        assertEquals("a child", text(1, R.id.who));
        row(1, R.id.btn_what_list).performClick();
        pickFoil("an apple");
        assertEquals("an apple", text(1, R.id.what));
        next();
        // The test expects index 0 to hold the typed pair and index 1 the pair chosen from foils,
        // which is why only the second carries the multiple choice flags.
        List<InputCreate> inputs = NtRun.dao().getInputCreateDao().loadAll();
        assertEquals("a chef", inputs.get(0).getWho());
        assertEquals("pasta", inputs.get(0).getWhat());
        assertTrue(inputs.get(1).getIsWhoMultipleChoice());
        assertTrue(inputs.get(1).getIsWhatMultipleChoice());

        // 2 Read the two sentences.
        assertEquals("a chef", text(0, R.id.who));
        assertEquals("an apple", text(1, R.id.what));
        // Only two sentences exist, so the third row stays invisible in the read step.
        assertEquals(View.INVISIBLE, row(2, 0).getVisibility());
        next();
        // 3 Select the first; the next step follows by itself.
        row(0, 0).performClick();
        NtRun.idle(8000);
        // 4 Expand where/why/when.
        type(0, R.id.tv_expand, "at home");
        type(1, R.id.tv_expand, "because he is hungry");
        type(2, R.id.tv_expand, "at noon");
        next();
        // 5 Reread the whole sentence.
        assertEquals("because he is hungry", text(1, R.id.tv_reread));
        next();
        // 6 Recall the verb.
        ((TextView) play.findViewById(R.id.et_recall)).setText("eat");
        next();
        // 7 Compose.
        type(0, R.id.et_compose, "The chef eats pasta.");
        next();

        assertTrue(NtRun.whatsNextShown(play));
        // Reloaded rather than reusing inputs, since the later steps update the first row with the
        // selection and the expansion.
        InputCreate selected = NtRun.dao().getInputCreateDao().loadAll().get(0);
        assertTrue(selected.getSelected());
        assertEquals("at home", selected.getWhere());
        assertEquals("because he is hungry", selected.getWhy());
        assertEquals("at noon", selected.getWhen());
        SingleOutput output = NtRun.dao().getSingleOutputDao().loadAll().get(0);
        assertEquals(Long.valueOf(1), output.getVerbId());
        assertEquals("eat", output.getRecall());
        assertEquals("The chef eats pasta.", output.getCompose1());

        // The report lists the sentences, the expansion, the recall and the composition.
        String report = NtRun.report(play);
        for (String part : new String[]{"Create exercise completed with Advanced Language Therapy Lite. Multiple choice",
                "a chef - eat - pasta", "a child (MC) - eat - an apple (MC)", "Where: at home", "Recall: eat",
                "1) The chef eats pasta."}) {
            assertTrue(report, report.contains(part));
        }
    }
}
