/*
 * Stores self-ratings against a result id and reads back the non-zero ratings for a result.
 */
package lannotra.advreading.model.database;

import java.util.List;

import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.SelfRatings;
import lannotra.advreading.model.database.dao.SelfRatingsDao;

public class SelfRateDBHelper {

    private DaoSession mDaoSession;

    public SelfRateDBHelper(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    public void saveSelfRate(long resultId, int rate) {
        SelfRatings selfRatings = new SelfRatings(resultId, rate);
        // Each call inserts a new row, so repeated ratings for one result add up rather than
        // replace each other.
        mDaoSession.getSelfRatingsDao().insert(selfRatings);
    }

    public static List<SelfRatings> getSelfRatesForPassage(long resultId, DaoSession daoSession) {
        // This method is static, so callers can query with any session. Ratings equal to 0 are
        // left out.
        return daoSession.getSelfRatingsDao().queryBuilder().where(SelfRatingsDao.Properties.ResultId.eq(resultId)).where(SelfRatingsDao.Properties.Rating.notEq(0)).list();
    }

    public void close() {
        this.mDaoSession = null;
    }
}
