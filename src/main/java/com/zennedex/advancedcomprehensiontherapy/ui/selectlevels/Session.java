/*
 * Lets fragments reach the greenDAO session their host activity holds.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.selectlevels;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;

interface Session {

    DaoSession getDaoSession();
}
