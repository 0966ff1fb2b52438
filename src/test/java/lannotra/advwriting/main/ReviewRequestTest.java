/*
 * Checks that opening home asks the Play in-app review library for a review only when stored trial
 * results meet criteria served by a local stub server, and only when no review was shown before.
 * Each case first plays one match trial through setup and play, answering it right or wrong, and
 * ends the session. It then opens home while the server runs and collects the library's PlayCore
 * log lines. Home deletes the stored PlayMatch rows once it has handled the criteria, and the
 * helper uses this as its signal to stop waiting.
 */
package lannotra.advwriting.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lannotra.advwriting.R;
import lannotra.advwriting.WtFlow;
import lannotra.advwriting.chooseCategory.ChooseCategoryActivity;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.play.PlayActivity;
import lannotra.advwriting.util.PrefUtil;
import lannotra.stubs.ReviewCriteriaServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewRequestTest {

    @Before
    public void setUp() throws Exception {
        WtFlow.reset();
    }

    /**
     * Opens the home screen with the criteria served and waits until it has handled them (it
     * clears the stored trials); returns what the Play review library logged meanwhile. Without
     * the signed Play Store app the library answers its request with an error, which it logs.
     */
    private static List<String> reviewLibraryLogAfterFetch(DaoSession session) throws Exception {
        // The log is cleared first so that only lines written during this fetch are collected.
        ShadowLog.clear();
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            WtFlow.home();
            // This polls at most 100 times, 50 ms apart, which is about five seconds. The main
            // looper is idled each time so that the fetch's callbacks can run, and the loop stops
            // as soon as no trials remain.
            for (int i = 0; i < 100 && session.getPlayMatchDao().count() > 0; i++) {
                Thread.sleep(50);
                WtFlow.idle();
            }
            // One more idle after the loop lets anything posted by the last handled step run
            // before the server stops.
            WtFlow.idle();
        } finally {
            server.stop();
        }
        // If the wait ran out with trials still stored, the test fails here and does not judge the
        // log of a fetch that never finished.
        assertEquals(0, session.getPlayMatchDao().count());
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("PlayCore".equals(item.tag)) log.add(item.msg);
        }
        return log;
    }

    private static DaoSession answerOneMatchTrial(boolean correct) {
        DaoSession session = DaoSessionInstance.getInstance().getDaoSession();
        ChooseCategoryActivity setup = WtFlow.setup(R.id.btn_match);
        WtFlow.click(setup, R.id.categories_tab);
        // The first row is tapped only when no category is selected yet, so a second call within
        // one test keeps the earlier selection as it is.
        if (session.getCategoryDao().queryBuilder().where(CategoryDao.Properties.Selected.eq(true)).count() == 0) {
            WtFlow.tapRow(setup, 0);
        }
        WtFlow.click(setup, R.id.nextBtn);
        PlayActivity play = WtFlow.next(setup, PlayActivity.class);
        WtFlow.closeHelp(play);
        // Id 1 is the first trial of the session that was just started.
        PlayMatch trial = session.getPlayMatchDao().load(1L);
        int[] slots = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        // The slot is chosen from the target position. With a target of 3, a right answer picks
        // (3+0)%4 = 3, which is item4, and a wrong answer picks (3+1)%4 = 0, which is item1, so a
        // wrong answer always lands on a different slot.
        play.findViewById(slots[(trial.getTargetPosition() + (correct ? 0 : 1)) % 4]).performClick();
        // Choosing "Done" ends the session and leaves the answered trial stored for home to judge.
        WtFlow.pick(WtFlow.whatsNext(play), "Done");
        return session;
    }

    @Test
    public void metCriteriaReachThePlayReviewLibrary() throws Exception {
        DaoSession session = answerOneMatchTrial(true);
        List<String> log = reviewLibraryLogAfterFetch(session);
        assertTrue(log.toString(), log.toString().contains("requestInAppReview (com.zennedex.advancedlanguagetherapy.lite)"));
        assertTrue(log.toString(), log.toString().contains("Play Store app is either not installed or not the official version"));
        // The request reached the library, yet the shown flag stays unset.
        assertFalse(PrefUtil.getAwtReviewShowed());
    }

    /** Below the served correct percentage, or once a review was shown, nothing is asked. */
    @Test
    public void unmetCriteriaOrAReviewAlreadyShownAskNothing() throws Exception {
        DaoSession session = answerOneMatchTrial(false);
        assertEquals("[]", reviewLibraryLogAfterFetch(session).toString());

        // This marks a review as already shown, so even a correct trial must leave the library log
        // empty.
        PrefUtil.setReviewShowed();
        session = answerOneMatchTrial(true);
        assertEquals("[]", reviewLibraryLogAfterFetch(session).toString());
    }
}
