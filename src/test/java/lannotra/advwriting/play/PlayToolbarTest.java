/*
 * Checks the toolbar and overlays around a match trial in mode 1. It covers the progress and
 * category text, the correct and incorrect scores, and the record button's cycle of icons. It also
 * covers the help button and the in-play settings panel. setUp grants RECORD_AUDIO and reports a
 * microphone before any activity starts, so the record button can actually record in the test.
 */
package lannotra.advwriting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayToolbarTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
    }

    private static int drawable(ImageView view) {
        // This returns the resource id the drawable was created from, so the button's icon can be
        // compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsProgressCategoryScoresAndRecordsEachTrial() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        WtFlow.idleFor(200);
        // "1 of 4" is the first of four trials. This fits "Consonants 1", which holds four letters
        // in the imported data.
        assertEquals("1 of 4", ((TextView) play.findViewById(R.id.progressText)).getText().toString());
        assertEquals("Consonants 1", ((TextView) play.findViewById(R.id.title_category)).getText().toString());

        PlayMatch trial = DaoSessionInstance.getInstance().getDaoSession().getPlayMatchDao().load(1L);
        int[] slots = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        // Tapping the slot after the target is a wrong answer, so the scores then read 0 correct
        // and 1 incorrect.
        play.findViewById(slots[(trial.getTargetPosition() + 1) % 4]).performClick();
        WtFlow.idleFor(1500);
        assertEquals("0", ((TextView) play.findViewById(R.id.tv_correct_score)).getText().toString());
        assertEquals("1", ((TextView) play.findViewById(R.id.tv_incorrect_score)).getText().toString());

        ImageView record = play.findViewById(R.id.btn_record);
        // The icon goes from record, to stop while recording, to play once stopped, and the delete
        // button appears once a recording exists.
        assertEquals(R.drawable.advwtrecordbutton, drawable(record));
        record.performClick();
        assertEquals(R.drawable.advwtstopbutton, drawable(record));
        WtFlow.idleFor(1100);
        record.performClick();
        WtFlow.idleFor(1000);
        assertEquals(R.drawable.advwtplaybutton, drawable(record));
        assertEquals(View.VISIBLE, play.findViewById(R.id.btn_delete_record).getVisibility());

        // The help button shows the instructions again.
        WtFlow.click(play, R.id.btn_overlay);
        assertEquals(View.VISIBLE, play.findViewById(R.id.overlay).getVisibility());
        WtFlow.click(play, R.id.overlay);
    }

    /** In-play settings apply at once and leave a solved trial's letters untouchable. */
    @Test
    public void inPlaySettingsTurnScoringOff() {
        PlayActivity play = WtFlow.play(R.id.btn_match, 1);
        WtFlow.click(play, R.id.overlay);
        PlayMatch trial = DaoSessionInstance.getInstance().getDaoSession().getPlayMatchDao().load(1L);
        int[] slots = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        play.findViewById(slots[trial.getTargetPosition()]).performClick();
        WtFlow.idleFor(1500);
        WtFlow.click(play, R.id.btn_play_settings);
        assertEquals(View.VISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        Fragment settings = play.getSupportFragmentManager().findFragmentById(R.id.container_settings);
        ((PreferenceFragmentCompat) settings).findPreference(PrefUtil.SCORING).performClick();
        WtFlow.idle();
        WtFlow.click(play, R.id.close_play_settings);

        // The panel and the score are hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, play.findViewById(R.id.settings_background).getVisibility());
        assertEquals(false, PrefUtil.isScoringEnabled());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.score_layout).getVisibility());
        // The trial was already answered correctly, so none of the four slots accepts clicks.
        for (int slot : slots) assertFalse(play.findViewById(slot).isClickable());
    }
}
