package com.zennedex.advancednaming.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennedex.advancednaming.NtRun;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lannotra.stubs.ReviewCriteriaServer;

/** Review criteria fetched by home from the stand-in server, and the Play review library. */
@RunWith(RobolectricTestRunner.class)
public class ReviewRequestTest {

    /** One generate trial seen, as play leaves it, and one counted session. */
    private static DaoSession finishedSession() {
        DaoSession db = NtRun.dao();
        GenerateSession trial = new GenerateSession();
        trial.setCategory("farm animals");
        trial.setIsMain(true);
        trial.setSeen(true);
        db.getGenerateSessionDao().insert(trial);
        PrefUtil.increaseSessions();
        return db;
    }

    /** Opens home and waits (at most the given tenths of a second) until its check has cleared the rows. */
    private static void homeChecksReview(DaoSession db, int tenths) throws InterruptedException {
        NtRun.home();
        for (int i = 0; i < tenths && db.getGenerateSessionDao().count() > 0; i++) {
            Thread.sleep(100);
            NtRun.idle(10);
        }
    }

    private static List<String> reviewRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            if (item.msg.contains("requestInAppReview")) requests.add(item.msg);
        }
        return requests;
    }

    @Test
    public void metCriteriaFromTheServerReachThePlayReviewLibrary() throws Exception {
        DaoSession db = finishedSession();
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            homeChecksReview(db, 100);
        } finally {
            server.stop();
        }
        assertEquals(0, db.getGenerateSessionDao().count());
        assertEquals(1, reviewRequests().size());
        assertTrue(reviewRequests().get(0).endsWith("requestInAppReview (com.zennedex.advancedlanguagetherapy.lite)"));
        // No Play Store here: the request fails, so the prompt is not marked as shown.
        assertFalse(PrefUtil.getAntReviewShowed());
    }

    @Test
    public void unreachableCriteriaKeepTheTrialsAndUnmetOnesClearThemWithoutAsking() throws Exception {
        DaoSession db = finishedSession();
        homeChecksReview(db, 10);
        assertEquals(1, db.getGenerateSessionDao().count());

        // No trial seen: the criteria are not met.
        GenerateSession unseen = db.getGenerateSessionDao().loadAll().get(0);
        unseen.setSeen(false);
        db.getGenerateSessionDao().update(unseen);
        ReviewCriteriaServer server = ReviewCriteriaServer.start(new File("stubs/review-server/www"));
        try {
            homeChecksReview(db, 100);
        } finally {
            server.stop();
        }
        assertEquals(0, db.getGenerateSessionDao().count());
        assertTrue(reviewRequests().isEmpty());
    }
}
