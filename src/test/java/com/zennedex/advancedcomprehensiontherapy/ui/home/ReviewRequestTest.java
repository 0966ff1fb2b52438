/*
 * Checks the review prompt on the home screen. A finished session is stored, home is started, and
 * a stub server serving files from the stubs folder supplies the review criteria. With a good
 * score the review library is asked once. With a poor score the session is cleared without asking,
 * and with no server the session stays stored. Waiting polls the session table, because the check
 * ends by deleting the stored session.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.CtRun;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.CurrentSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.utils.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lannotra.stubs.ReviewCriteriaServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewRequestTest {

    /** Leaves a finished session with the given score, as play leaves it, and one counted session. */
    private static DaoSession finishedSession(Context context, int right, int wrong) {
        DaoSession db = CtRun.db(context);
        CurrentSession session = new CurrentSession();
        session.setStart(System.currentTimeMillis());
        session.setActiveTime(0L);
        session.setHintRightScore(0);
        session.setRepeatScore(0);
        session.setRightScore(right);
        session.setWrongScore(wrong);
        db.getCurrentSessionDao().insert(session);
        // Counts one more finished session in the preferences, as a played session would.
        PrefUtils.increaseSessions();
        return db;
    }

    /** Starts home and waits (at most the given tenths of a second) until its review check has cleared the stored session. */
    private static void homeChecksReview(DaoSession db, int tenths) throws InterruptedException {
        CtRun.home();
        // Stops early once the session row is gone. Otherwise it gives up after the given tenths;
        // 100 tenths is about 10 s.
        for (int i = 0; i < tenths && db.getCurrentSessionDao().count() > 0; i++) {
            // A real sleep lets work off the main thread move on, and idling the main looper then
            // runs what was posted to it.
            Thread.sleep(100);
            CtRun.idle(10);
        }
    }

    /** What the Play review library logged of a review request. */
    private static List<String> reviewRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            if (item.msg.contains("requestInAppReview")) requests.add(item.msg);
        }
        return requests;
    }

    @Test
    public void metCriteriaFromTheServerReachThePlayReviewLibrary() throws Exception {
        Context context = CtRun.prepare();
        DaoSession db = finishedSession(context, 3, 1);
        // The folder path is relative to the directory the tests run in.
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            homeChecksReview(db, 100);
        } finally {
            // Stopping in finally matters because the other test's first step relies on no server
            // being reachable.
            server.stop();
        }
        assertEquals(0, db.getCurrentSessionDao().count());
        assertEquals(1, reviewRequests().size());
        // The request must name the lite app's package.
        assertTrue(reviewRequests().get(0).endsWith("requestInAppReview (com.zennedex.advancedlanguagetherapy.lite)"));
        // No Play Store here: the request fails, so the prompt is not marked as shown.
        assertFalse(PrefUtils.getActReviewShowed());
    }

    @Test
    public void unreachableCriteriaKeepTheSessionAndUnmetOnesClearItWithoutAsking() throws Exception {
        Context context = CtRun.prepare();
        DaoSession db = finishedSession(context, 1, 3);
        // Only one second of waiting: with no server the session must survive it.
        homeChecksReview(db, 10);
        assertEquals(1, db.getCurrentSessionDao().count());

        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            homeChecksReview(db, 100);
        } finally {
            server.stop();
        }
        assertEquals(0, db.getCurrentSessionDao().count());
        // With one right and three wrong answers the served criteria are not met, so the session
        // is cleared without any request.
        assertTrue(reviewRequests().isEmpty());
    }
}
