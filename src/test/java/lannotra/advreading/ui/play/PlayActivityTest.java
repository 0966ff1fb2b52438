package lannotra.advreading.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lannotra.advreading.AdvRTApplication;
import lannotra.advreading.R;
import lannotra.advreading.model.database.DatabaseHelper;
import lannotra.advreading.model.database.DatabaseImporter;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.PassagesDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvRTApplication.class)
public class PlayActivityTest {

    /** The question panel is the sliding panel library, which runs on the old support library. */
    @Test
    public void questionStepSlidesTheQuestionPanelOverThePassage() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        new DatabaseImporter(RuntimeEnvironment.getApplication()).start();
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        Passages passage = session.getPassagesDao().queryBuilder()
                .where(PassagesDao.Properties.Level.eq(1), PassagesDao.Properties.Lite.eq(true))
                .limit(1).unique();
        passage.setSelected(true);
        session.getPassagesDao().update(passage);
        helper.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("ARG_LEVEL", 1);
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel.getPanelState());

        activity.findViewById(R.id.test_1_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_questions));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }
}
