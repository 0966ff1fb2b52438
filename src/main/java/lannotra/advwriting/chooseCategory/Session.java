package lannotra.advwriting.chooseCategory;

import lannotra.advwriting.database.dao.DaoSession;

/**
 * Gives access to the DaoSession.
 */
interface Session {

    DaoSession getDaoSession();
}
