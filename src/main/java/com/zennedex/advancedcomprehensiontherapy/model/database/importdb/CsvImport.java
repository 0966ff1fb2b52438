/*
 * Loads level definitions from CSV files stored as raw resources into the database. Each public
 * import method opens a reader with getCSVReader and passes each remaining row to a protected
 * per-row method. It closes the reader in a finally block, even when a row throws. The per-row
 * methods map columns by the index constants and insert one entity per row. A type's level-names
 * file must be imported before its level file, because each level row looks up its names row by
 * level number.
 */
package com.zennedex.advancedcomprehensiontherapy.model.database.importdb;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import au.com.bytecode.opencsv.CSVReader;

import com.zennedex.advancedcomprehensiontherapy.model.database.dao.BuildLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.FollowLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.IdentifyLevel;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesBuild;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesFollow;
import com.zennedex.advancedcomprehensiontherapy.model.database.dao.LevelNamesIdentify;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CsvImport extends BaseImport {

	/**
	 * Zero-based column positions in a follow-level row; columns 1 and 4 are never read.
	 */
	protected static final int CSV_FOLLOW_LEVEL = 0;
	protected static final int CSV_FOLLOW_TYPE = 2;
	protected static final int CSV_FOLLOW_ANSWERS = 3;
	protected static final int CSV_FOLLOW_FIELDSIZE = 5;
	protected static final int CSV_FOLLOW_TARGETGROUP = 6;
	protected static final int CSV_FOLLOW_INSTRUCTION = 7;
	protected static final int CSV_FOLLOW_ANSWERSORDER = 8;
	protected static final int CSV_FOLLOW_TRIALSNUMBER = 9;
	protected static final int CSV_FOLLOW_TRIAL = 10;

	/**
	 * Columns of a level-names row, used by all three names files.
	 */
	protected static final int CSV_COLUMN_LEVEL_NUMBER = 0;
	protected static final int CSV_COLUMN_LEVEL_NAME = 1;
	protected static final int CSV_COLUMN_LEVEL_TRIAL = 1;

	/**
	 * Column positions in a build-level row. The level number in column 0 is used both to find the
	 * names row and as the stored level number.
	 */
	protected static final int CSV_BUILD_LEVEL = 0;
	protected static final int CSV_BUILD_SENTENCE = 1;
	protected static final int CSV_BUILD_PICTURE = 2;
	protected static final int CSV_BUILD_EXTRA1 = 3;
	protected static final int CSV_BUILD_EXTRA2 = 4;
	protected static final int CSV_BUILD_EXTRA3 = 5;
	protected static final int CSV_BUILD_TRIAL = 6;

	/**
	 * Column positions in an identify-level row, laid out like a build row: level, sentence,
	 * picture, three extra words, then the trial flag.
	 */
	protected static final int CSV_IDENTIFY_LEVEL = 0;
	protected static final int CSV_IDENTIFY_SENTENCE = 1;
	protected static final int CSV_IDENTIFY_PICTURE = 2;
	protected static final int CSV_IDENTIFY_FOIL1 = 3;
	protected static final int CSV_IDENTIFY_FOIL2 = 4;
	protected static final int CSV_IDENTIFY_FOIL3 = 5;
	protected static final int CSV_IDENTIFY_TRIAL = 6;

	public CsvImport(final Context context, final SQLiteDatabase db) {
		super(context, db);
	}

	/**
	 * Opens the raw resource and consumes its first row before returning, so callers see data from
	 * the second row on. The caller owns the reader and must close it.
	 */
	protected CSVReader getCSVReader(final int resourceId) throws IOException {
		Resources res = mContext.getResources();
		InputStream inputStream = res.openRawResource(resourceId);
		CSVReader csvReader = new CSVReader(new InputStreamReader(inputStream));
		csvReader.readNext();
		return csvReader;
	}

	/**
	 * Only the exact lowercase string y counts as true; Y, yes, an empty cell or null all give
	 * false.
	 */
	protected boolean parseCsvBool(final String input) {
		return "y".equals(input);
	}

	/**
	 * Follow level numbers whose names rows are marked colorblind; for example, level 9 is marked
	 * and level 10 is not.
	 */
	private static final int[] COLORBLIND_LEVELS = {3, 9, 13, 15, 16};

	private boolean isColorblindLevel(final int levelNumber) {
		for (int colorLevel : COLORBLIND_LEVELS) {
			if (levelNumber == colorLevel) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Case-sensitive substring test, so an instruction that only says Color with a capital C is
	 * not marked.
	 */
	private boolean isColorblindLevelDefinition(final String instruction) {
		return instruction.contains("color");
	}

	public void importIdentifyLevelNames(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			// Skips one more row on top of the one getCSVReader already dropped, so level-names
			// files lose their first two rows.
			csvReader.readNext();
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importIdentifyLevelNameLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	/**
	 * The level number is stored as the raw cell text, and every level starts unselected.
	 */
	protected void importIdentifyLevelNameLine(final String[] line) {
		LevelNamesIdentify levelNamesIdentify = new LevelNamesIdentify();
		levelNamesIdentify.setLevelNumber(line[CSV_COLUMN_LEVEL_NUMBER]);
		levelNamesIdentify.setName(line[CSV_COLUMN_LEVEL_NAME]);
		levelNamesIdentify.setTrial(parseCsvBool(line[CSV_COLUMN_LEVEL_TRIAL]));
		levelNamesIdentify.setSelected(false);
		mDaoSession.getLevelNamesIdentifyDao().insert(levelNamesIdentify);
	}

	public void importBuildLevelNames(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			csvReader.readNext();
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importBuildLevelNameLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	protected void importBuildLevelNameLine(final String[] line) {
		LevelNamesBuild levelNamesBuild = new LevelNamesBuild();
		levelNamesBuild.setLevelNumber(line[CSV_COLUMN_LEVEL_NUMBER]);
		levelNamesBuild.setName(line[CSV_COLUMN_LEVEL_NAME]);
		levelNamesBuild.setTrial(parseCsvBool(line[CSV_COLUMN_LEVEL_TRIAL]));
		levelNamesBuild.setSelected(false);
		mDaoSession.getLevelNamesBuildDao().insert(levelNamesBuild);
	}

	public void importFollowLevelNames(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			csvReader.readNext();
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importFollowLevelNameLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	protected void importFollowLevelNameLine(final String[] line) {
		LevelNamesFollow levelNamesFollow = new LevelNamesFollow();
		levelNamesFollow.setLevelNumber(line[CSV_COLUMN_LEVEL_NUMBER]);
		levelNamesFollow.setName(line[CSV_COLUMN_LEVEL_NAME]);
		levelNamesFollow.setTrial(parseCsvBool(line[CSV_COLUMN_LEVEL_TRIAL]));
		// The colorblind flag of a follow names row comes from its level number, whereas follow
		// level rows take it from their instruction text. A non-numeric level cell throws
		// NumberFormatException here.
		levelNamesFollow.setColorblind(isColorblindLevel(Integer.valueOf(line[CSV_COLUMN_LEVEL_NUMBER])));
		levelNamesFollow.setSelected(false);
		mDaoSession.getLevelNamesFollowDao()
				.insert(levelNamesFollow);
	}

	public void importIdetifyLevels(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			String[] line;
			// Level files skip only the single row dropped by getCSVReader. A row that throws
			// stops the loop, and rows inserted earlier stay in the table.
			while ((line = csvReader.readNext()) != null) {
				importIdentifyLevelLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	protected void importIdentifyLevelLine(final String[] line) {
		IdentifyLevel identifyLevel = new IdentifyLevel();
		// Colons in the file become commas in the stored sentence; for example, the cell "the dog:
		// the cat" is stored as "the dog, the cat".
		identifyLevel.setSentence(line[CSV_IDENTIFY_SENTENCE].replace(":", ","));
		identifyLevel.setPicture(line[CSV_IDENTIFY_PICTURE]);
		identifyLevel.setFoilSame1(line[CSV_IDENTIFY_FOIL1]);
		identifyLevel.setFoilSame2(line[CSV_IDENTIFY_FOIL2]);
		identifyLevel.setFoilDifferent(line[CSV_IDENTIFY_FOIL3]);
		identifyLevel.setTrial(parseCsvBool(line[CSV_IDENTIFY_TRIAL]));
		// The link to the names row is found by level number, so a level number with no names row
		// fails here before anything is inserted.
		identifyLevel.setLevelId(getIdentifyLevelId(Integer.valueOf(line[CSV_IDENTIFY_LEVEL])));
		identifyLevel.setLevelNumber(Integer.valueOf(line[CSV_IDENTIFY_LEVEL]));
		mDaoSession.getIdentifyLevelDao().insert(identifyLevel);
	}

	public void importBuildLevels(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importBuildLevelLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	protected void importBuildLevelLine(final String[] line) {
		BuildLevel buildLevel = new BuildLevel();
		buildLevel.setSentence(line[CSV_BUILD_SENTENCE].replace(":", ","));
		buildLevel.setPicture(line[CSV_BUILD_PICTURE]);
		buildLevel.setExtraSubject(line[CSV_BUILD_EXTRA1]);
		buildLevel.setExtraVerb(line[CSV_BUILD_EXTRA2]);
		buildLevel.setExtraObjective(line[CSV_BUILD_EXTRA3]);
		buildLevel.setTrial(parseCsvBool(line[CSV_BUILD_TRIAL]));
		buildLevel.setLevelId(getBuildLevelId(Integer.valueOf(line[CSV_BUILD_LEVEL])));
		buildLevel.setLevelNumber(Integer.valueOf(line[CSV_BUILD_LEVEL]));
		mDaoSession.getBuildLevelDao().insert(buildLevel);
	}

	public void importFollowLevels(final int resourceId) throws IOException {
		CSVReader csvReader = getCSVReader(resourceId);
		try {
			String[] line;
			while ((line = csvReader.readNext()) != null) {
				importFollowLevelLine(line);
			}
		} finally {
			csvReader.close();
		}
	}

	/**
	 * The entity is built in formFollowLevelForImport, which ImportDatabaseLite also calls to form
	 * a second copy of the same row.
	 */
	protected void importFollowLevelLine(final String[] line) {
		FollowLevel followLevel = formFollowLevelForImport(line);
		mDaoSession.getFollowLevelDao().insert(followLevel);
	}

	/**
	 * Answers, field size, trials per level and level number are converted with Integer.valueOf,
	 * so any of those cells that is not an integer throws.
	 */
	protected FollowLevel formFollowLevelForImport(final String[] line) {
		FollowLevel followLevel;
		followLevel = new FollowLevel();
		followLevel.setType(line[CSV_FOLLOW_TYPE]);
		followLevel.setAnswers(Integer.valueOf(line[CSV_FOLLOW_ANSWERS]));
		followLevel.setFieldSize(Integer.valueOf(line[CSV_FOLLOW_FIELDSIZE]));
		followLevel.setTargetGroup(line[CSV_FOLLOW_TARGETGROUP]);
		followLevel.setInstruction(line[CSV_FOLLOW_INSTRUCTION].replace(":", ","));
		followLevel.setOrderOfAnswers(line[CSV_FOLLOW_ANSWERSORDER]);
		followLevel.setTrialsPerLevel(Integer.valueOf(line[CSV_FOLLOW_TRIALSNUMBER]));
		followLevel.setTrial(parseCsvBool(line[CSV_FOLLOW_TRIAL]));
		// Uses the raw instruction, before the colon replacement; the replacement cannot change
		// whether the text contains color.
		followLevel.setColorblind(isColorblindLevelDefinition(line[CSV_FOLLOW_INSTRUCTION]));
		followLevel.setLevelId(getFollowLevelId(Integer.valueOf(line[CSV_FOLLOW_LEVEL])));
		followLevel.setLevelNumber(Integer.valueOf(line[CSV_FOLLOW_LEVEL]));
		return followLevel;
	}
}
