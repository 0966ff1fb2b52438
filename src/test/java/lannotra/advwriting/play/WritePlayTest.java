/*
 * Robolectric test that plays one write trial through to its stored result. It checks the prompt
 * and its audio, adding a word-bank word to the text, text-to-speech read-back with the spoken
 * word highlighted, the speech rate set from the in-play settings, and the rating and flags saved
 * on the PlayWrite row. The find helper searches the view tree to locate a word-bank cell by its
 * text.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.database.dao.WordsBankDao;
import lannotra.advwriting.database.dao.Write;
import lannotra.advwriting.play.fragment.presener.WritePresenter;

@RunWith(RobolectricTestRunner.class)
public class WritePlayTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    /**
     * Depth-first search that checks the root before its children, in child order. It returns the
     * first TextView whose text equals the given text exactly, or null when none does.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void writesWithTheWordBankHearsItReadBackAndRatesIt() throws Exception {
        PlayActivity play = WtFlow.play(R.id.btn_write, 4);
        WtFlow.idleFor(600);
        WtFlow.closeHelp(play);
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        PlayWrite trial = session.getPlayWriteDao().load(1L);
        Write write = session.getWriteDao().load(trial.getPlayId());
        assertEquals(write.getWrittenPrompt(), ((TextView) play.findViewById(R.id.text_hint)).getText().toString());
        // The audio path comes from the prompt lowercased with spaces turned into hyphens; a
        // prompt "Shopping List" would map to sounds/Write/write-shopping-list.mp3.
        assertTrue(WtFlow.played("sounds/Write/write-" + write.getWrittenPrompt().toLowerCase().replace(' ', '-') + ".mp3"));

        // The word bank appends a tapped word to the text.
        ((CheckBox) play.findViewById(R.id.action_hint)).performClick();
        WtFlow.idleFor(600);
        WtFlow.closeHelp(play);
        // Takes the first word-bank entry whose CatId equals this Write's id, which is the word
        // the cell search below looks for.
        String word = session.getWordsBankDao().queryBuilder()
                .where(WordsBankDao.Properties.CatId.eq(write.getId())).list().get(0).getWord();
        TextView cell = find(play.findViewById(R.id.foils_spell_container), word);
        assertNotNull(word, cell);
        cell.performClick();
        WtFlow.idle();
        EditText input = play.findViewById(R.id.action_input);
        // A tapped word is added with a trailing space, so the text typed next follows it as a
        // separate word.
        assertEquals(word + " ", input.getText().toString());
        input.append("and tea");

        // Submit reads the text aloud and highlights the word being spoken.
        WtFlow.click(play, R.id.write_submit);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(word + " and tea", shadowOf(tts).getLastSpokenText());
        // Simulates the engine starting to speak the range 0 to word.length. The input must then
        // hold exactly one highlight span that ends at word.length.
        shadowOf(tts).getUtteranceProgressListener().onRangeStart("SOME MESSAGE", 0, word.length(), 0);
        WtFlow.idle();
        BackgroundColorSpan[] spans = input.getText().getSpans(0, input.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(word.length(), ((Spanned) input.getText()).getSpanEnd(spans[0]));
        // The engine reports the end on its own thread.
        Thread engine = new Thread(() -> shadowOf(tts).getUtteranceProgressListener().onDone("SOME MESSAGE"));
        engine.start();
        engine.join();
        WtFlow.idle();
        assertEquals(0, input.getText().getSpans(0, input.length(), BackgroundColorSpan.class).length);

        // In-play settings: the speech rate's test button speaks the test sentence at the rate just chosen.
        WtFlow.click(play, R.id.btn_play_settings);
        WtFlow.idle();
        View panel = play.findViewById(R.id.container_settings);
        ((SeekBar) panel.findViewById(R.id.seek_speed)).setProgress(80);
        panel.findViewById(R.id.btn_test).performClick();
        assertEquals(play.getString(R.string.settings_tts_test_text).toLowerCase(), shadowOf(tts).getLastSpokenText());
        // A seek bar progress of 80 ends up as rate 81 in the engine's parameters, which are read
        // through the mParams field by reflection.
        assertEquals(81, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        WtFlow.click(play, R.id.close_play_settings);

        // Rates the trial at the minimum, then moves on twice, closing the help each time.
        WtFlow.click(play, R.id.check_min);
        WtFlow.closeHelp(play);
        WtFlow.click(play, R.id.action_next);
        WtFlow.closeHelp(play);
        WtFlow.click(play, R.id.action_next);
        // Reloads the trial so that the check reads the saved rating, text and flags rather than
        // the object loaded earlier.
        trial = session.getPlayWriteDao().load(1L);
        assertEquals(WritePresenter.RATING_MIN, (int) trial.getRating());
        assertEquals(word + " and tea", trial.getInputText());
        assertTrue(trial.getSubmitUsed() && trial.getTextHintUsed());
    }
}
