/*
 * Plays type trials in mode 3, moving on until it reaches a sentence that has an alternate
 * wording. The sentence's sound is played on arrival. A wrong answer adds one entry to the answer
 * list. The repeat, repeat-slowly and hint controls are each used once, and the hint shows the
 * sentence. The alternate, written in capitals with "!" added, is then accepted, and the trial
 * records all three aids as used.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.Type;

@RunWith(RobolectricTestRunner.class)
public class TypePlayTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    @Test
    public void typesTheHeardSentenceOrAnAlternate() {
        PlayActivity play = WtFlow.play(R.id.btn_type, 3);
        WtFlow.idleFor(600);
        WtFlow.click(play, R.id.overlay);
        WtFlow.idleFor(600);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        PlayType trial = null;
        Type type = null;
        // The trial whose sentence has an alternate wording.
        for (int i = 1; ; i++) {
            trial = session.getPlayTypeDao().load((long) i);
            type = session.getTypeDao().load(trial.getPlayId());
            if (!type.getAlternates().isEmpty()) break;
            WtFlow.click(play, R.id.action_next);
        }
        // The sound stem is the lowercased sentence with spaces turned into hyphens. For example,
        // "The dog runs" gives "sounds/Type/type-the-dog-runs".
        String stem = "sounds/Type/type-" + type.getSentence().toLowerCase().replace(' ', '-');
        assertTrue(WtFlow.played(stem + ".mp3"));

        EditText input = play.findViewById(R.id.action_input);
        input.setText("no idea");
        WtFlow.click(play, R.id.check);
        assertEquals(1, ((ListView) play.findViewById(R.id.list_answers)).getAdapter().getCount());
        WtFlow.idleFor(200);
        WtFlow.click(play, R.id.type_repeat);
        WtFlow.click(play, R.id.type_repeat_slowly);
        // The slow repeat plays the same stem with a "-slow" suffix.
        assertTrue(WtFlow.played(stem + "-slow.mp3"));
        WtFlow.click(play, R.id.action_hint);
        assertEquals(type.getSentence(), ((TextView) play.findViewById(R.id.text_hint)).getText().toString());

        // Accepting the alternate in capitals with a trailing "!" shows that the check ignores
        // letter case and that mark.
        input.setText(type.getAlternates().toUpperCase() + "!");
        WtFlow.click(play, R.id.check);
        assertTrue(trial.getGotCorrect());
        assertTrue(trial.getRepeatUsed() && trial.getRepeatSlowlyUsed() && trial.getHintUsed());
        assertTrue(WtFlow.played("sounds/ADVWTcorrect.m4a"));
    }
}
