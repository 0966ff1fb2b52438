package com.zennedex.advancedcomprehensiontherapy.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import com.zennedex.advancedcomprehensiontherapy.AdvancedComprehensionApplication;
import com.zennedex.advancedcomprehensiontherapy.CtJobs;
import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.WordsInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedComprehensionApplication.class)
public class BuildPlayTest {

    @Test
    public void buildTheHeardSentenceFromTheKeyboardAndCheckIt() {
        Context context = CtJobs.prepare();
        PlayActivity play = CtJobs.playPastOverlay(R.id.button_build);
        BuildLevel trial = (BuildLevel) play.getGameplayPresenter().getCurrentTrial();
        ViewGroup keyboard = play.findViewById(R.id.keyboard);
        System.out.println("WORDS " + trial.getWords() + " KB " + ((com.zennedex.advancedcomprehensiontherapy.ui.view.drag_n_drop.KeyboardLayout) keyboard).getWords());
        for (String w : trial.getWords()) {
            CtJobs.word(keyboard, w).performClick();
        }
        play.findViewById(R.id.checkButton).performClick();
        CtJobs.idle(500);

        DaoSession db = CtJobs.db(context);
        assertTrue(db.getSessionInfoDao().load(1L).getCorrect());
        List<WordsInfo> words = db.getWordsInfoDao().loadAll();
        System.out.println("WI " + words.size());
        assertEquals(Integer.valueOf(1), db.getCurrentSessionDao().loadAll().get(0).getRightScore());
    }
}
