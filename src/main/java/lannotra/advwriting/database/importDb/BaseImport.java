/*
 * Opens one greenDAO session on the given SQLite database and keeps a DAO for each table, so
 * subclasses can insert entities straight from their parsing code. All of this happens in the
 * constructor, so every DAO field is ready before any subclass method runs. All of the DAOs share
 * that single session.
 */
package lannotra.advwriting.database.importDb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoMaster;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.MatchFoilsDao;
import lannotra.advwriting.database.dao.SpellDao;
import lannotra.advwriting.database.dao.TypeDao;
import lannotra.advwriting.database.dao.WordsBankDao;
import lannotra.advwriting.database.dao.WriteDao;

/**
 * Base class for importing data into the Advanced Writing database via greenDAO.
 */
public abstract class BaseImport {
    protected static final String TAG        = "BaseImport";
    /**
     * Kept for subclasses that read app resources; CsvImport opens its raw CSV files through it.
     */
    protected final Context mContext;
    protected       DaoSession mDaoSession;
    protected       MatchDao mMatchDao;
    protected       SpellDao mSpellDao;
    protected       TypeDao  mTypeDao;
    protected WordsBankDao mWordsBankDao;
    protected WriteDao     mWriteDao;
    protected CategoryDao  mCategoryDao;
    protected MatchFoilsDao mMatchFoilsDao;

    public BaseImport(final Context context, final SQLiteDatabase db) {
        this.mContext = context;

        // The master is only needed to open the session, so it stays local; the importers keep the
        // session and the DAOs taken from it.
        final DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // Every DAO below comes from the same session, so inserts made through different DAOs go
        // to the same database.
        mMatchDao = mDaoSession.getMatchDao();
        mSpellDao = mDaoSession.getSpellDao();
        mTypeDao = mDaoSession.getTypeDao();
        mWordsBankDao = mDaoSession.getWordsBankDao();
        mWriteDao = mDaoSession.getWriteDao();
        mCategoryDao = mDaoSession.getCategoryDao();
        mMatchFoilsDao = mDaoSession.getMatchFoilsDao();
    }

    protected long getCompareCategoryId(final String category) {
        long id = 0;

        return id;
    }

    protected long getCategoryCreateId(final String category) {
        long id = 0;

        return id;
    }

    protected long getCategoryDescribeId(final String category) {
        long id = 0;

        return id;
    }

    protected long getCategoryGenerateId(final String category) {
        long id = 0;

        return id;
    }
}
