/*
 * Holds one DAO session over a given SQLite database and the DAOs for the describe, create,
 * compare, generate and test tables, so subclasses can insert rows without building their own
 * session. The constructor wraps the database in a DaoMaster, opens one session and takes every
 * DAO from it, so all inserts and lookups share the same session and database handle. The four
 * lookup methods turn a category name into the id of an order row that was already inserted, which
 * lets child rows point at their category. The order table must therefore be filled before any row
 * that refers to it.
 */
package com.zennedex.advancednaming.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.advancednaming.model.database.dao.CategoryCompareDao;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateDao;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrderDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeDao;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrderDao;
import com.zennedex.advancednaming.model.database.dao.CategoryGenerateDao;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CompareOrderDao;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWhatDao;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWhoDao;
import com.zennedex.advancednaming.model.database.dao.DaoMaster;
import com.zennedex.advancednaming.model.database.dao.DaoSession;
import com.zennedex.advancednaming.model.database.dao.DescribeDataDao;
import com.zennedex.advancednaming.model.database.dao.GenerateOrder;
import com.zennedex.advancednaming.model.database.dao.GenerateOrderDao;
import com.zennedex.advancednaming.model.database.dao.PhonemicTestDao;
import com.zennedex.advancednaming.model.database.dao.SemanticTestDao;

import java.util.List;

public abstract class BaseImport {

    protected static final String TAG = "BaseImport";

    /**
     * Used by subclasses to reach app resources such as raw files.
     */
    protected final Context mContext;
    
    /**
     * The single session that every DAO field below comes from; subclasses may also query through
     * it directly.
     */
    protected DaoSession mDaoSession;
    
    protected CategoryDescribeOrderDao mCategoryDescribeOrderDao;
    protected CategoryDescribeDao mCategoryDescribeDao;
    protected DescribeDataDao mDescribeDataDao;

    protected CreateFoilsWhatDao mCreateFoilsWhatDao;
    protected CreateFoilsWhoDao mCreateFoilsWhoDao;
    protected CategoryCreateDao mCategoryCreateDao;
    protected CategoryCreateOrderDao mCategoryCreateOrderDao;
    
    protected CompareOrderDao mCompareOrderDao;
    protected CategoryCompareDao mCategoryCompare;

    protected CategoryGenerateDao mCategoryGenerateDao;
    protected GenerateOrderDao mGenerateOrderDao;
    
    protected PhonemicTestDao mPhonemicTestDao;
    protected SemanticTestDao mSemanticTestDao;
    
    public BaseImport(Context c, SQLiteDatabase database) {
        mContext = c;
        
        // The DaoMaster is only needed to open the session, so it stays local. The database is not
        // opened or closed here: the caller owns it and any transaction around the inserts.
        DaoMaster mDaoMaster = new DaoMaster(database);
        mDaoSession = mDaoMaster.newSession();
        
        mCategoryDescribeOrderDao = mDaoSession.getCategoryDescribeOrderDao();
        mCategoryDescribeDao = mDaoSession.getCategoryDescribeDao();
        mDescribeDataDao = mDaoSession.getDescribeDataDao();

        mCreateFoilsWhatDao = mDaoSession.getCreateFoilsWhatDao();
        mCreateFoilsWhoDao = mDaoSession.getCreateFoilsWhoDao();
        mCategoryCreateDao = mDaoSession.getCategoryCreateDao();
        mCategoryCreateOrderDao = mDaoSession.getCategoryCreateOrderDao();
        
        mCompareOrderDao = mDaoSession.getCompareOrderDao();
        mCategoryCompare = mDaoSession.getCategoryCompareDao();
        
        mCategoryGenerateDao = mDaoSession.getCategoryGenerateDao();
        mGenerateOrderDao = mDaoSession.getGenerateOrderDao();
        
        mPhonemicTestDao = mDaoSession.getPhonemicTestDao();
        mSemanticTestDao = mDaoSession.getSemanticTestDao();
    }
    
    /**
     * Returns the id of the first describe-order row whose name equals catName exactly. If no row
     * matches, list.get(0) throws IndexOutOfBoundsException, which the CSV loops do not catch. If
     * several rows match, the first row the query returns wins.
     */
    protected long getCategoryDescribeId(String catName) {
        // Reads the DAO from the session rather than the field; both refer to the same
        // describe-order table.
        CategoryDescribeOrderDao dao = mDaoSession.getCategoryDescribeOrderDao();
        List<CategoryDescribeOrder> list = dao.queryBuilder()
                .where(CategoryDescribeOrderDao.Properties.CatName.eq(catName)).list();
        return list.get(0).getId();
    }

    /**
     * Same lookup for create-order rows: exact name match, the first result's id, and an
     * IndexOutOfBoundsException when the name was never imported.
     */
    protected long getCategoryCreateId(String catName) {
        CategoryCreateOrder order = mCategoryCreateOrderDao.queryBuilder()
                .where(CategoryCreateOrderDao.Properties.CatName.eq(catName)).list().get(0);
        return order.getId();
    }

    /**
     * Same lookup against the compare-order table, used to link compare photo rows to their
     * category.
     */
    protected long getCompareCategoryId(String catName) {
        CompareOrder theCategory = mCompareOrderDao.queryBuilder()
                .where(CompareOrderDao.Properties.CatName.eq(catName)).list().get(0);
        return theCategory.getId();
    }
    
    /**
     * Same lookup against the generate-order table, used to link generate rows to their primary
     * category.
     */
    protected long getCategoryGenerateId(String catName) {
        GenerateOrder g = mGenerateOrderDao.queryBuilder()
                .where(GenerateOrderDao.Properties.CatName.eq(catName)).list().get(0);
        return g.getId();
    }
}
