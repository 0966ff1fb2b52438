/*
 * Provides a shared greenDAO session over the given SQLite database, plus lookups that turn a
 * level number into the id of its row in one of three level-names tables. Subclasses write rows
 * through mDaoSession and use these lookups to link each level row to its names row. The names
 * rows must therefore be inserted before any lookup runs.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoMaster;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.DaoSession;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuildDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollowDao;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentifyDao;

abstract public class BaseImport {

	protected static final String TAG = BaseImport.class.getSimpleName();

	protected final Context mContext;

	protected DaoSession mDaoSession;

	/**
	 * Each instance opens its own session on the passed database; nothing here closes the session
	 * or the database.
	 */
	public BaseImport(final Context context, final SQLiteDatabase db) {
		mContext = context;
		DaoMaster daoMaster = new DaoMaster(db);
		mDaoSession = daoMaster.newSession();
	}

	/**
	 * Queries for the single names row with this level number. The row must already exist and be
	 * unique, because unique() expects at most one match and its result is used at once.
	 */
	protected long getIdentifyLevelId(final int levelNumber) {
		return ((LevelNamesIdentify) mDaoSession.getLevelNamesIdentifyDao().queryBuilder().
				where(LevelNamesIdentifyDao.Properties.LevelNumber.eq(levelNumber)).unique())
				.getId();
	}

	protected long getBuildLevelId(final int levelNumber) {
		return ((LevelNamesBuild) mDaoSession.getLevelNamesBuildDao().queryBuilder().
				where(LevelNamesBuildDao.Properties.LevelNumber.eq(levelNumber)).unique())
				.getId();
	}

	protected long getFollowLevelId(final int levelNumber) {
		return ((LevelNamesFollow) mDaoSession.getLevelNamesFollowDao().queryBuilder().
				where(LevelNamesFollowDao.Properties.LevelNumber.eq(levelNumber)).unique())
				.getId();
	}
}
