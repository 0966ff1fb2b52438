package com.zennedex.advancednaming.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zennedex.advancednaming.AdvancedNamingApplication;
import com.zennedex.advancednaming.R;
import com.zennedex.advancednaming.model.database.dao.CategoryCompare;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.DescribeData;
import com.zennedex.advancednaming.model.database.dao.GenerateOrder;
import com.zennedex.advancednaming.model.database.dao.GenerateOrderDao;
import com.zennedex.advancednaming.model.database.dao.GenerateSession;
import com.zennedex.advancednaming.model.database.dao.GenerateSessionDao;
import com.zennedex.advancednaming.model.database.dao.PlaySession;
import com.zennedex.advancednaming.model.database.dao.SessionCompare;
import com.zennedex.advancednaming.util.TextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Runs the import the launcher's splash runs and reads the shipped CSV data back through the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdvancedNamingApplication.class)
public class DatabaseImporterTest {

    private Context mContext;
    private DaoSession mSession;

    @Before
    public void importDatabase() {
        mContext = RuntimeEnvironment.getApplication();
        new DatabaseImporter(mContext).start();
        mSession = new DaoMaster(new DatabaseHelper(mContext).getWritableDatabase()).newSession();
    }

    @Test
    public void everyTableHasRowsAndEveryOrderFileStartsWithTheLiteTrial() {
        String trial = mContext.getString(R.string.trial_category_name);

        CategoryCreateOrder createTrial = mSession.getCategoryCreateOrderDao().loadAll().get(0);
        assertEquals(trial, createTrial.getCatName());
        assertTrue(createTrial.getLite());
        assertFalse(createTrial.getSelected());
        List<CategoryCreate> verbs = createTrial.getCategoryCreateList();
        assertEquals("eat", verbs.get(0).getVerb());
        // The foil list of the verb step needs three tenses.
        assertEquals(6, TextUtil.getFoilsActions(verbs.get(0).getTenses().split("\\|"), "eat").size());
        assertTrue(mSession.getCreateFoilsWhoDao().count() >= 6);
        assertTrue(mSession.getCreateFoilsWhatDao().count() >= 6);

        CompareOrder compareTrial = mSession.getCompareOrderDao().loadAll().get(0);
        assertEquals(trial, compareTrial.getCatName());
        List<CategoryCompare> pairs = compareTrial.getCategoryCompareList();
        assertEquals("cat.jpg", pairs.get(0).getPhoto1());
        assertEquals("", pairs.get(1).getPhoto1());
        // In lite a compare trial is reported under its original category, which must be a level.
        assertEquals(1, mSession.getCompareOrderDao().queryBuilder()
                .where(CompareOrderDao.Properties.CatName.eq(pairs.get(0).getOriginalCategory())).count());

        CategoryDescribeOrder describeTrial = mSession.getCategoryDescribeOrderDao().loadAll().get(0);
        assertEquals(trial, describeTrial.getCatName());
        DescribeData picture = describeTrial.getDescribeDataList().get(0);
        assertEquals("cup.jpg", picture.getImageName());
        long realCategory = mSession.getCategoryDescribeOrderDao().queryBuilder()
                .where(CategoryDescribeOrderDao.Properties.CatName.eq(picture.getOriginalCategory()))
                .list().get(0).getId();
        assertEquals(1, mSession.getCategoryDescribeDao().queryBuilder()
                .where(CategoryDescribeDao.Properties.CatId.eq(realCategory)).count());

        GenerateOrder generateTrial = mSession.getGenerateOrderDao().loadAll().get(0);
        assertEquals(trial, generateTrial.getCatName());
        assertEquals("farm animals", generateTrial.getCategoryGenerateList().get(0).getSubcategory());

        assertEquals("\"st\" words", mSession.getPhonemicTestDao().loadAll().get(0).getSubcategory());
        assertEquals("animals", mSession.getSemanticTestDao().loadAll().get(0).getSubcategory());

        assertEquals(1, mSession.getCategoryCreateOrderDao().queryBuilder()
                .where(CategoryCreateOrderDao.Properties.Lite.eq(true)).count());
        assertEquals(1, mSession.getGenerateOrderDao().queryBuilder()
                .where(GenerateOrderDao.Properties.Lite.eq(true)).count());
    }

    @Test
    public void sessionRowsReadBackAsWritten() {
        PlaySession play = new PlaySession(null, 1000L, 5000L, 3000L);
        mSession.getPlaySessionDao().insert(play);

        SessionCompare compare = new SessionCompare();
        compare.setImage1("cat.jpg");
        compare.setWord2("dog");
        compare.setCatName("Level 1");
        compare.setHintState(2);
        compare.setHintEmail(3);
        compare.setRating("Max");
        mSession.getSessionCompareDao().insert(compare);

        GenerateSession generate = new GenerateSession();
        generate.setCategory("farm animals");
        generate.setIsMain(true);
        generate.setNumberNamed(4);
        generate.setTime(60000L);
        generate.setSeen(true);
        mSession.getGenerateSessionDao().insert(generate);

        mSession.clear();
        PlaySession playRead = mSession.getPlaySessionDao().loadAll().get(0);
        assertEquals(1000L, playRead.getBeginTimeStamp());
        assertEquals(5000L, playRead.getEndDateTimestamp());
        assertEquals(Long.valueOf(3000L), playRead.getActiveTime());

        SessionCompare compareRead = mSession.getSessionCompareDao().loadAll().get(0);
        assertEquals("cat.jpg", compareRead.getImage1());
        assertEquals("dog", compareRead.getWord2());
        assertEquals(2, compareRead.getHintState());
        assertEquals(3, compareRead.getHintEmail());
        assertEquals("Max", compareRead.getRating());

        GenerateSession generateRead = mSession.getGenerateSessionDao().queryBuilder()
                .where(GenerateSessionDao.Properties.IsMain.eq(true),
                        GenerateSessionDao.Properties.Seen.eq(true)).list().get(0);
        assertEquals("farm animals", generateRead.getCategory());
        assertFalse(generateRead.getVisited());
        assertEquals(4, generateRead.getNumberNamed());
        assertEquals(60000L, generateRead.getTime());
    }
}
