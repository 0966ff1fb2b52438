/*
 * Keeps one results row per passage. It creates the row when needed, reads it back by passage id
 * and writes changes through the session's results DAO. Calls made after close fail because the
 * session reference is cleared.
 */
package lannotra.advreading.model.database;

import de.greenrobot.dao.DaoException;

import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.model.database.dao.ResultsDao;

import timber.log.Timber;

public class PassageResultDBHelper {

    private DaoSession mDaoSession;

    public PassageResultDBHelper(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    public void createResultsForPassage(long passageId) {
        try {
            // uniqueOrThrow throws DaoException when no row matches. Here that is taken to mean
            // the record is missing, and the catch creates it.
            getResultsForPassage(passageId);
            Timber.d("createResultsForPassage: record exist");
        } catch (DaoException ignored) {
            Timber.d("createResultsForPassage: create new record");
            Results results = new Results(false, false, 0, passageId,0,0);
            mDaoSession.getResultsDao().insert(results);
        }
    }

    public Results getResultsForPassage(long passageId) {
        return mDaoSession.getResultsDao().queryBuilder().where(ResultsDao.Properties.PassageId.eq(passageId)).uniqueOrThrow();
    }

    public void setUsedAudio(Results results) {
        results.setUsedAudio(true);
        // Sets the flag in memory, then writes the row. The row must already exist, because update
        // does not insert.
        saveResults(results);
    }

    public void saveResults(Results results) {
        mDaoSession.getResultsDao().update(results);
    }

    public void close() {
        // Any later call hits the null session and throws NullPointerException.
        mDaoSession = null;
    }
}
