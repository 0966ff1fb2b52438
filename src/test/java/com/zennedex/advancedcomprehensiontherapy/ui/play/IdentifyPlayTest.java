package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.CtJobs;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.SessionInfo;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedComprehensionApplication.class)
public class IdentifyPlayTest {

    @Test
    public void identifyPicksTheMatchingPictureAmongFourAndSavesTheAnswer() {
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.play(R.id.button_identify);
        CtJobs.idle(500);
        View overlay = play.findViewById(R.id.overlay);
        System.out.println("OVERLAY " + overlay.getVisibility());
        overlay.performClick();
        CtJobs.idle(3000);
        ViewGroup grid = play.findViewById(R.id.images_grid);
        assertEquals(4, grid.getChildCount());
        IdentifyLevel trial = (IdentifyLevel) play.getGameplayPresenter().getCurrentTrial();
        String foil = trial.getPicture().equals(grid.getChildAt(0).findViewById(R.id.image).getTag())
                ? (String) grid.getChildAt(1).findViewById(R.id.image).getTag()
                : (String) grid.getChildAt(0).findViewById(R.id.image).getTag();
        CtJobs.tapPicture(grid, foil);
        CtJobs.idle(3000);
        CtJobs.tapPicture(grid, trial.getPicture());
        CtJobs.idle(3000);
        DaoSession db = CtJobs.db(context);
        SessionInfo first = db.getSessionInfoDao().load(1L);
        assertTrue(first.getCorrect());
        assertEquals(1, first.getWrongAnswers());
        assertEquals(Integer.valueOf(0), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
        assertEquals("2/2", ((TextView) play.findViewById(R.id.progressText)).getText().toString());
    }
}
