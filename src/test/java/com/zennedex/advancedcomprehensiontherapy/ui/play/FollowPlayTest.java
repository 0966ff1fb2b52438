package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.CtJobs;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.FollowTrial;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedComprehensionApplication.class)
public class FollowPlayTest {

    @Test
    public void followHearsTheDirectionAndTapsItsPicture() {
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_follow);
        FollowTrial trial = (FollowTrial) play.getGameplayPresenter().getCurrentTrial();
        System.out.println("TASK " + trial.getTrialTask() + " " + trial.getTargetPictures());
        ViewGroup grid = play.findViewById(R.id.images_grid);
        System.out.println("GRID " + grid.getChildCount() + " " + grid.getChildAt(0).findViewById(R.id.image).getTag());
        for (String picture : trial.getTargetPictures()) {
            CtJobs.tapPicture(grid, picture);
        }
        CtJobs.idle(500);
        DaoSession db = CtJobs.db(context);
        assertTrue(db.getSessionInfoDao().load(1L).getCorrect());
    }
}
