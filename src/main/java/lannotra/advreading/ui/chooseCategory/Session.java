/*
 * Lets an activity provide its greenDAO DaoSession to this package.
 */
package lannotra.advreading.ui.chooseCategory;

import lannotra.advreading.model.database.dao.DaoSession;

interface Session {
    DaoSession getDaoSession();
}
