/*
 * Runs the lite database import under Robolectric and checks the tables it fills. It checks the
 * row counts of each activity's level names and trials, the trial level placed first, and sample
 * field values. It also checks that every lite Follow target resolves to exactly one picture item.
 * All reads go through a session opened after the import, so every count is exact and must follow
 * any change to the imported data.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennedex.advancedcomprehensiontherapy.model.database.DatabaseHelper;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItem;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowItemDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLiteLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseImporterTest {

    @Test
    public void liteImportLoadsEveryLevelTableWithATrialLevelPerActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // The tables are read right after start() returns, so the test relies on the import having
        // finished by then.
        new DatabaseImporterFactory().get(context).start();
        DaoSession session = new DaoMaster(new DatabaseHelper(context).getReadableDatabase()).newSession();

        // Identify: the trial level (no number) comes first and holds copies of the "y" rows.
        List<LevelNamesIdentify> identifyNames = session.getLevelNamesIdentifyDao().loadAll();
        // Five rows: the trial plus four more.
        assertEquals(5, identifyNames.size());
        LevelNamesIdentify identifyTrial = identifyNames.get(0);
        assertTrue(identifyTrial.getName().contains("Trial"));
        // A null number marks the trial, so the lookup by number 1 below cannot return it.
        assertNull(identifyTrial.getLevelNumber());
        List<IdentifyLevel> identifyTrials = identifyTrial.getLevelEntries();
        assertEquals(4, identifyTrials.size());
        assertEquals("The boy is running.", identifyTrials.get(0).getTrialTask());
        assertEquals(4, identifyTrials.get(0).getImagesList().size());
        // unique() expects at most one level numbered 1; a second one would make the query throw.
        LevelNamesIdentify levelOne = session.getLevelNamesIdentifyDao().queryBuilder()
                .where(LevelNamesIdentifyDao.Properties.LevelNumber.eq(1)).unique();
        assertEquals("1 - Simple sentences", levelOne.getLevelFullName());
        // Counts every Identify row, so the total includes the trial's four entries.
        assertEquals(8, session.getIdentifyLevelDao().count());

        List<LevelNamesBuild> buildNames = session.getLevelNamesBuildDao().loadAll();
        assertEquals(4, buildNames.size());
        List<BuildLevel> buildTrials = buildNames.get(0).getLevelEntries();
        // As with Identify, the first level-name row is read. Its two entries are among the five
        // Build rows counted below.
        assertEquals(2, buildTrials.size());
        assertEquals(3, buildTrials.get(0).getWords().size());
        assertEquals(5, session.getBuildLevelDao().count());

        // Follow: level 3 is one of the colour-blind levels.
        List<LevelNamesFollow> followNames = session.getLevelNamesFollowDao().loadAll();
        assertEquals(4, followNames.size());
        // Index 3 is the fourth row in load order. Comparing with Boolean.TRUE makes a null flag
        // fail too.
        assertEquals(Boolean.TRUE, followNames.get(3).getColorblind());
        List<FollowLevel> followTrials = followNames.get(0).getLevelEntries();
        assertEquals(2, followTrials.size());
        assertEquals(Integer.valueOf(2), followTrials.get(1).getAnswers());
        assertEquals(5, session.getFollowLevelDao().count());

        // One lite target row per level, in level order, naming pictures that exist.
        List<FollowLiteLevel> liteLevels = session.getFollowLiteLevelDao().loadAll();
        // The loop below also requires the lite rows to carry the numbers 1, 2, 3 in load order.
        assertEquals(3, liteLevels.size());
        for (int i = 0; i < liteLevels.size(); i++) {
            FollowLiteLevel lite = liteLevels.get(i);
            assertEquals(Integer.valueOf(i + 1), lite.getLevelNumber());
            for (int t = 0; t < lite.getNumberOfTargets(); t++) {
                // Each target's name and colour must match exactly one item. No match leaves item
                // null and fails below, and two matches make unique() throw.
                FollowItem item = session.getFollowItemDao().queryBuilder()
                        .where(FollowItemDao.Properties.Name.eq(lite.getNameForTarget(t)),
                                FollowItemDao.Properties.Color.eq(lite.getColorForTarget(t)))
                        .unique();
                // The picture file name is built from the name, a dash, the colour and ".png".
                assertEquals(lite.getNameForTarget(t) + "-" + lite.getColorForTarget(t) + ".png", item.getPicture());
            }
        }
        // Total of all Follow items, not only those the lite targets use.
        assertEquals(4, session.getFollowItemDao().count());
    }
}
