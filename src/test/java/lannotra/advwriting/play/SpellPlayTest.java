/*
 * Plays one spell trial in mode 2 from start to finish. The combined sound of the word is played
 * first. A wrong spelling adds an entry to the answer list and plays the incorrect sound. Opening
 * the choices shows the word among three foils, and picking the word shows it to copy. The
 * sentence can be heard separately. A correct spelling locks the input, and after moving on, the
 * stored trial records a correct answer, correct choices and the sentence hint.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.Spell;

@RunWith(RobolectricTestRunner.class)
public class SpellPlayTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    @Test
    public void spellsTheHeardWordWithTheChoicesAndTheSentence() {
        PlayActivity play = WtFlow.play(R.id.btn_spell, 2);
        WtFlow.idleFor(600);
        WtFlow.click(play, R.id.overlay);
        WtFlow.idleFor(600);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        Spell spell = session.getSpellDao().load(session.getPlaySpellDao().load(1L).getPlayId());
        assertTrue(WtFlow.played("sounds/Spell/spell-" + spell.getWord() + "-combined.mp3"));

        EditText input = play.findViewById(R.id.action_input);
        input.setText("xyz");
        WtFlow.click(play, R.id.check);
        ListView wrong = play.findViewById(R.id.list_answers);
        // Each wrong check adds one entry to list_answers, so one attempt gives a count of 1.
        assertEquals(1, wrong.getAdapter().getCount());
        assertTrue(WtFlow.played("sounds/ADVWTincorrect.m4a"));

        // The choices: the word among its three foils; picking it shows the word to copy.
        ((CheckBox) play.findViewById(R.id.action_hint)).setChecked(true);
        WtFlow.idleFor(600);
        WtFlow.click(play, R.id.overlay);
        TextView picked = null;
        for (int item : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            TextView choice = play.findViewById(item);
            // The choice is matched by its text. If the word is not among the four, picked stays
            // null and the click below throws.
            if (choice.getText().toString().equals(spell.getWord())) picked = choice;
        }
        picked.performClick();
        WtFlow.idleFor(600);
        assertEquals(spell.getWord(), ((TextView) play.findViewById(R.id.text_hint)).getText().toString());
        assertTrue(WtFlow.played("sounds/ADVWTspellMCcorrect.m4a"));

        WtFlow.click(play, R.id.hear_sentence);
        assertTrue(WtFlow.played("sounds/Spell/spell-" + spell.getWord() + "-sentence.mp3"));

        input.setText(spell.getWord());
        WtFlow.click(play, R.id.check);
        // A correct check disables the input, so no further answer can be typed.
        assertFalse(input.isEnabled());
        WtFlow.click(play, R.id.action_next);
        PlaySpell trial = session.getPlaySpellDao().load(1L);
        assertTrue(trial.getGotCorrect());
        assertTrue(trial.getChoicesGotCorrect());
        assertTrue(trial.getSentenceHintUsed());
    }
}
