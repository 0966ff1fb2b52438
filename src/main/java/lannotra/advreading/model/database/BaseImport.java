/*
 * Base for importers that write into the greenDAO tables. The constructor opens a session on the
 * given database and caches the category, passage and question DAOs for subclasses. getCategoryId
 * turns a category name into the id of its stored row.
 */
package lannotra.advreading.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import lannotra.advreading.model.database.dao.CategoryOrder;
import lannotra.advreading.model.database.dao.CategoryOrderDao;
import lannotra.advreading.model.database.dao.DaoMaster;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.PassagesDao;
import lannotra.advreading.model.database.dao.QuestionsDao;

public abstract class BaseImport {
    @SuppressWarnings("unused")
    protected static final String TAG = "BaseImport";

    protected final Context mContext;

    protected DaoSession mDaoSession;

    protected CategoryOrderDao mCategoryOrderDao;
    protected PassagesDao mPassagesDao;
    protected QuestionsDao mQuestionsDao;


    public BaseImport(Context ctx, SQLiteDatabase database) {
        mContext = ctx;
        mDaoSession = new DaoMaster(database).newSession();

        mCategoryOrderDao = mDaoSession.getCategoryOrderDao();
        mPassagesDao = mDaoSession.getPassagesDao();
        mQuestionsDao = mDaoSession.getQuestionsDao();
    }

    @SuppressWarnings("unchecked")
    protected long getCategoryId(String catName) {
        QueryBuilder<CategoryOrder> builder = mDaoSession.getCategoryOrderDao().queryBuilder();
        builder.where(CategoryOrderDao.Properties.CatName.eq(catName));
        // Takes the first matching row. If no category has this name, get(0) throws
        // IndexOutOfBoundsException, so categories must be imported before any rows that refer to
        // them.
        return builder.list().get(0).getId();
    }
}
