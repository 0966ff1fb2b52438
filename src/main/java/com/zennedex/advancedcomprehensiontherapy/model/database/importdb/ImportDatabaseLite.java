/*
 * Extends the CSV import with a trial group for each exercise type. Before a names file is read,
 * an extra names row titled with the trial_levels_name string is inserted, and its id is kept in a
 * field. Every level row flagged as a trial is then inserted twice: once under its own level and
 * once under that trial row. Follow levels also get a second pass that loads per-level target
 * descriptions. A type's names import must run on the same instance before its levels import;
 * otherwise the id field still holds its default 0.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.com.bytecode.opencsv.CSVReader;

import com.zennedex.advancedcomprehensiontherapy.R;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLiteLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;

import java.io.IOException;

public class ImportDatabaseLite extends CsvImport {

	/**
	 * Row ids of the extra trial names rows, one per exercise type; set only by the names imports.
	 */
	private long mIdentifyTrialLevelId;

	private long mBuildTrialLevelId;

	private long mFollowTrialLevelId;

	public ImportDatabaseLite(final Context context, final SQLiteDatabase db) {
		super(context, db);
	}

	@Override
	public void importIdentifyLevelNames(final int resourceId) throws IOException {
		// The trial names row gets no level number or trial flag. The id returned by insert is
		// kept for the trial copies.
		LevelNamesIdentify levelNamesIdentify = new LevelNamesIdentify();
		levelNamesIdentify.setName(mContext.getString(R.string.trial_levels_name));
		levelNamesIdentify.setSelected(false);
		mIdentifyTrialLevelId = mDaoSession.getLevelNamesIdentifyDao().insert(levelNamesIdentify);

		super.importIdentifyLevelNames(resourceId);
	}

	@Override
	public void importBuildLevelNames(final int resourceId) throws IOException {
		LevelNamesBuild levelNamesBuild = new LevelNamesBuild();
		levelNamesBuild.setName(mContext.getString(R.string.trial_levels_name));
		levelNamesBuild.setSelected(false);
		mBuildTrialLevelId = mDaoSession.getLevelNamesBuildDao().insert(levelNamesBuild);

		super.importBuildLevelNames(resourceId);
	}

	@Override
	public void importFollowLevelNames(final int resourceId) throws IOException {
		LevelNamesFollow levelNamesFollow = new LevelNamesFollow();
		levelNamesFollow.setName(mContext.getString(R.string.trial_levels_name));
		levelNamesFollow.setSelected(false);
		mFollowTrialLevelId = mDaoSession.getLevelNamesFollowDao()
				.insert(levelNamesFollow);

		super.importFollowLevelNames(resourceId);
	}

	@Override
	protected void importIdentifyLevelLine(final String[] line) {
		// The ordinary row is inserted first through the parent, which needs the names row for
		// this level number.
		super.importIdentifyLevelLine(line);

		// For a trial row, a second identify level with the same content is inserted. Only its
		// level id differs and points at the trial group, while the level number keeps the
		// original value. For example, a trial row of level 4 ends up both in level 4 and in the
		// trial group, with level number 4.
		if (parseCsvBool(line[CSV_IDENTIFY_TRIAL])) {
			IdentifyLevel identifyLevel = new IdentifyLevel();
			identifyLevel.setSentence(line[CSV_IDENTIFY_SENTENCE].replace(":", ","));
			identifyLevel.setPicture(line[CSV_IDENTIFY_PICTURE]);
			identifyLevel.setFoilSame1(line[CSV_IDENTIFY_FOIL1]);
			identifyLevel.setFoilSame2(line[CSV_IDENTIFY_FOIL2]);
			identifyLevel.setFoilDifferent(line[CSV_IDENTIFY_FOIL3]);
			identifyLevel.setTrial(parseCsvBool(line[CSV_IDENTIFY_TRIAL]));
			identifyLevel.setLevelId(mIdentifyTrialLevelId);
			identifyLevel.setLevelNumber(Integer.valueOf(line[CSV_IDENTIFY_LEVEL]));
			mDaoSession.getIdentifyLevelDao().insert(identifyLevel);
		}
	}

	@Override
	protected void importBuildLevelLine(final String[] line) {
		super.importBuildLevelLine(line);

		// Same duplication for build rows, linked to mBuildTrialLevelId.
		if (parseCsvBool(line[CSV_BUILD_TRIAL])) {
			BuildLevel buildLevel = new BuildLevel();
			buildLevel.setSentence(line[CSV_BUILD_SENTENCE].replace(":", ","));
			buildLevel.setPicture(line[CSV_BUILD_PICTURE]);
			buildLevel.setExtraSubject(line[CSV_BUILD_EXTRA1]);
			buildLevel.setExtraVerb(line[CSV_BUILD_EXTRA2]);
			buildLevel.setExtraObjective(line[CSV_BUILD_EXTRA3]);
			buildLevel.setTrial(parseCsvBool(line[CSV_BUILD_TRIAL]));
			buildLevel.setLevelId(mBuildTrialLevelId);
			buildLevel.setLevelNumber(Integer.valueOf(line[CSV_BUILD_LEVEL]));
			mDaoSession.getBuildLevelDao().insert(buildLevel);
		}
	}

	@Override
	public void importFollowLevels(final int resourceId) throws IOException {
		// Target descriptions are loaded only after all follow level rows are in. Their level ids
		// are looked up by level number in the follow names table.
		super.importFollowLevels(resourceId);
		importFollowLiteTargets();
	}

	@Override
	protected void importFollowLevelLine(final String[] line) {
		super.importFollowLevelLine(line);

		// formFollowLevelForImport still looks up the normal names row before setLevelId replaces
		// that id with the trial id, so the copy needs that row too.
		if (parseCsvBool(line[CSV_FOLLOW_TRIAL])) {
			FollowLevel followLevel = formFollowLevelForImport(line);
			followLevel.setLevelId(mFollowTrialLevelId);
			mDaoSession.getFollowLevelDao().insert(followLevel);
		}
	}

	/**
	 * Column positions in a follow_lite_targets row: level number and target count, then name,
	 * color, size and shading for each of three targets. Every row must therefore have at least 14
	 * cells.
	 */
	private static final int FOLLOW_LITE_LEVEL_NUMBER = 0;
	private static final int FOLLOW_LITE_NUMBER_TARGETS = 1;
	private static final int FOLLOW_LITE_NAME_1 = 2;
	private static final int FOLLOW_LITE_COLOR_1 = 3;
	private static final int FOLLOW_LITE_SIZE_1 = 4;
	private static final int FOLLOW_LITE_SHADING_1 = 5;
	private static final int FOLLOW_LITE_NAME_2 = 6;
	private static final int FOLLOW_LITE_COLOR_2 = 7;
	private static final int FOLLOW_LITE_SIZE_2 = 8;
	private static final int FOLLOW_LITE_SHADING_2 = 9;
	private static final int FOLLOW_LITE_NAME_3 = 10;
	private static final int FOLLOW_LITE_COLOR_3 = 11;
	private static final int FOLLOW_LITE_SIZE_3 = 12;
	private static final int FOLLOW_LITE_SHADING_3 = 13;

	private void importFollowLiteTargets() throws IOException {
		// The resource is fixed rather than passed in, and getCSVReader drops its first row.
		CSVReader csvReader = getCSVReader(R.raw.follow_lite_targets);
		try {
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importFollowLiteLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	private void importFollowLiteLine(final String[] line) {
		FollowLiteLevel followLiteLevel = new FollowLiteLevel();
		// All three target slots are copied whatever the target count in column 1 says; the count
		// is stored alongside them.
		followLiteLevel.setLevelId(getFollowLevelId(Integer.valueOf(line[FOLLOW_LITE_LEVEL_NUMBER])));
		followLiteLevel.setLevelNumber(Integer.valueOf(line[FOLLOW_LITE_LEVEL_NUMBER]));
		followLiteLevel.setNumberOfTargets(Integer.valueOf(line[FOLLOW_LITE_NUMBER_TARGETS]));
		followLiteLevel.setName1(line[FOLLOW_LITE_NAME_1]);
		followLiteLevel.setColor1(line[FOLLOW_LITE_COLOR_1]);
		followLiteLevel.setSize1(line[FOLLOW_LITE_SIZE_1]);
		followLiteLevel.setShading1(line[FOLLOW_LITE_SHADING_1]);
		followLiteLevel.setName2(line[FOLLOW_LITE_NAME_2]);
		followLiteLevel.setColor2(line[FOLLOW_LITE_COLOR_2]);
		followLiteLevel.setSize2(line[FOLLOW_LITE_SIZE_2]);
		followLiteLevel.setShading2(line[FOLLOW_LITE_SHADING_2]);
		followLiteLevel.setName3(line[FOLLOW_LITE_NAME_3]);
		followLiteLevel.setColor3(line[FOLLOW_LITE_COLOR_3]);
		followLiteLevel.setSize3(line[FOLLOW_LITE_SIZE_3]);
		followLiteLevel.setShading3(line[FOLLOW_LITE_SHADING_3]);

		mDaoSession.getFollowLiteLevelDao().insert(followLiteLevel);
	}
}
