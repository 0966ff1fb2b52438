/*
 * Loads seed data from CSV files packaged as raw resources into the tables reached through the
 * inherited DAOs. Each public import method opens one resource, drops its header row and reads the
 * remaining rows one at a time. It hands each row to a private line method that copies fixed
 * column positions into a new entity and inserts it. Category lists must be imported before their
 * data, because the describe data, describe trial, create, compare and generate lines look up
 * their parent category by name and store its id. An IOException is caught and printed, while a
 * short row or an unknown category name throws out of the loop after the reader is closed.
 */
package com.zennedex.advancednaming.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import au.com.bytecode.opencsv.CSVReader;

import com.zennedex.advancednaming.model.database.dao.CategoryCompare;
import com.zennedex.advancednaming.model.database.dao.CategoryCreate;
import com.zennedex.advancednaming.model.database.dao.CategoryCreateOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribe;
import com.zennedex.advancednaming.model.database.dao.CategoryDescribeOrder;
import com.zennedex.advancednaming.model.database.dao.CategoryGenerate;
import com.zennedex.advancednaming.model.database.dao.CompareOrder;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWhat;
import com.zennedex.advancednaming.model.database.dao.CreateFoilsWho;
import com.zennedex.advancednaming.model.database.dao.DescribeData;
import com.zennedex.advancednaming.model.database.dao.GenerateOrder;
import com.zennedex.advancednaming.model.database.dao.PhonemicTest;
import com.zennedex.advancednaming.model.database.dao.SemanticTest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CsvImport extends BaseImport {

    /**
     * Column that holds the compare category type: index 2 in the compare-order file.
     */
    private static final int CSV_COLUMN_COMPARE_CAT_TYPE = 2;

    /**
     * Constructor for Import
     */
    public CsvImport(Context c, SQLiteDatabase database) {
        super(c, database);
    }

    protected CSVReader getCSVReader(int resourceId) throws IOException {
        InputStream is = mContext.getResources().openRawResource(resourceId);

        // Comma is the separator and char 0 is passed as the quote character, so double quotes in
        // the data are read as ordinary text. The first row is read and discarded as a header, so
        // an empty resource gives the caller no rows.
        CSVReader reader = new CSVReader(new InputStreamReader(is), ',', (char)0);
        /* skip header row */
        reader.readNext();

        return reader;
    }

    /**
     * Turns one category-list row into a describe-order row, with the name from column 0 and the
     * lite flag from column 1; selected always starts false. A row with fewer than two columns
     * throws ArrayIndexOutOfBoundsException.
     */
    protected void importCategoryDescribeLine(String[] rowData) {
        CategoryDescribeOrder cat = new CategoryDescribeOrder();
        cat.setCatName(rowData[0]);
        cat.setSelected(false);
        cat.setLite(parseCsvBool(rowData[1]));

        mCategoryDescribeOrderDao.insert(cat);
    }
    
    /**
     * Only the exact lowercase string "y" counts as true; "Y", "yes", " y" or null all give false.
     */
    protected boolean parseCsvBool(String value) {
        return "y".equals(value);
    }

    protected static final int CSV_COLUMN_CATEGORY = 0;
    protected static final int CSV_COLUMN_LITE = 1;

    /**
     * Fills the describe-order table. It must run before importCategoriesDescribeData and
     * importDescribeTrials, which look these names up.
     */
    public void importCategoriesDescribe(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                // readNext returns null at the end of the file, which ends the loop; each row is
                // inserted as soon as it is read.
                while (null != (row = reader.readNext())) {
                    importCategoryDescribeLine(row);
                }
            } finally {
                // The finally block closes the reader and its resource stream even when a line
                // throws an unchecked exception; that exception then passes on to the caller.
                reader.close();
            }
        } catch (IOException e) {
            // Read errors are only printed. Rows inserted before the error stay in the database
            // unless the caller's transaction is rolled back.
            e.printStackTrace();
        }

    }

    /**
     * Fills the describe data table; each row's category name must already be in the
     * describe-order table.
     */
    public void importCategoriesDescribeData(int resourceId2) {
        try {
            CSVReader reader = getCSVReader(resourceId2);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCategoryDescribeDataLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Describe data file layout: category at 0, cue at 1, cue audio at 2 and hints flag at 3.
     */
    protected static final int CSV_DESCRIBE_DATA_COLUMN_CATEGORY = 0;

    protected static final int CSV_DESCRIBE_DATA_COLUMN_AUDIO = 2;
    protected static final int CSV_DESCRIBE_DATA_COLUMN_CUE = 1;
    protected static final int CSV_DESCRIBE_DATA_COLUMN_HINTS = 3;

    /**
     * The category id comes from the lookup, so a name missing from the order table throws before
     * anything is inserted for that row.
     */
    private void importCategoryDescribeDataLine(String[] rowData) {
        CategoryDescribe cat = new CategoryDescribe();
        cat.setCatId(getCategoryDescribeId(rowData[CSV_DESCRIBE_DATA_COLUMN_CATEGORY]));
        cat.setCue(rowData[CSV_DESCRIBE_DATA_COLUMN_CUE]);
        cat.setCueAudio(rowData[CSV_DESCRIBE_DATA_COLUMN_AUDIO]);
        cat.setUseHints(parseCsvBool(rowData[CSV_DESCRIBE_DATA_COLUMN_HINTS]));

        mCategoryDescribeDao.insert(cat);

    }

    /**
     * Create data file layout: category, verb and tenses, then three who/what pairs alternating
     * from column 3 to column 8, so a row needs at least nine columns.
     */
    protected static final int CSV_CREATE_COLUMN_CATEGORY = 0;
    protected static final int CSV_CREATE_COLUMN_VERB = 1;
    protected static final int CSV_CREATE_COLUMN_TENSES = 2;
    protected static final int CSV_CREATE_COLUMN_WHO_1 = 3;
    protected static final int CSV_CREATE_COLUMN_WHAT_1 = 4;
    protected static final int CSV_CREATE_COLUMN_WHO_2 = 5;
    protected static final int CSV_CREATE_COLUMN_WHAT_2 = 6;
    protected static final int CSV_CREATE_COLUMN_WHO_3 = 7;
    protected static final int CSV_CREATE_COLUMN_WHAT_3 = 8;

    /**
     * Reads create data rows and inserts them as CategoryCreate entities through
     * importCategoryCreateLine. The create-order rows from importCategoriesCreate must already be
     * present.
     */
    public void importCategoriesCreateData(int resourceId2) {
        try {
            CSVReader reader = getCSVReader(resourceId2);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCategoryCreateLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the create category list and inserts CategoryCreateOrder rows through
     * importCategoryCreateDataLine; run it before importCategoriesCreateData.
     */
    public void importCategoriesCreate(int resourceId2) {
        try {
            CSVReader reader = getCSVReader(resourceId2);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCategoryCreateDataLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as the describe category line: name from column 0, lite flag from column 1,
     * selected set to false.
     */
    private void importCategoryCreateDataLine(String[] rowData) {
        CategoryCreateOrder cat = new CategoryCreateOrder();
        cat.setCatName(rowData[0]);
        cat.setSelected(false);
        cat.setLite(parseCsvBool(rowData[1]));

        mCategoryCreateOrderDao.insert(cat);
    }

    /**
     * The who values sit in odd columns 3, 5 and 7 and the what values in even columns 4, 6 and 8.
     * Each who/what pair therefore comes from two neighbouring columns, for example who1 from 3
     * and what1 from 4.
     */
    private void importCategoryCreateLine(String[] row) {
        CategoryCreate c = new CategoryCreate();

        c.setCatId(getCategoryCreateId(row[CSV_CREATE_COLUMN_CATEGORY]));
        c.setVerb(row[CSV_CREATE_COLUMN_VERB]);
        c.setTenses(row[CSV_CREATE_COLUMN_TENSES]);

        c.setCorrectWhat1(row[CSV_CREATE_COLUMN_WHAT_1]);
        c.setCorrectWhat2(row[CSV_CREATE_COLUMN_WHAT_2]);
        c.setCorrectWhat3(row[CSV_CREATE_COLUMN_WHAT_3]);

        c.setCorrectWho1(row[CSV_CREATE_COLUMN_WHO_1]);
        c.setCorrectWho2(row[CSV_CREATE_COLUMN_WHO_2]);
        c.setCorrectWho3(row[CSV_CREATE_COLUMN_WHO_3]);

        mCategoryCreateDao.insert(c);

    }

    /**
     * Foil file layout: who in column 0 and an optional what in column 1.
     */
    protected static final int CSV_FOIL_WHO = 0;
    protected static final int CSV_FOIL_WHAT = 1;

    public void importFoils(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importFoilsLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row inserts a who foil, even when column 0 is empty. A what foil is inserted only when
     * column 1 exists and is non-empty, so the who and what tables fill independently and their
     * row counts can differ. For example, a one-column row adds one who and no what.
     */
    private void importFoilsLine(String[] row) {
        CreateFoilsWho cw = new CreateFoilsWho();
        cw.setWho(row[CSV_FOIL_WHO]);
        mCreateFoilsWhoDao.insert(cw);

        // The checks run in this order so that a one-column row returns before column 1 is
        // indexed.
        if (row.length <= CSV_FOIL_WHAT)
            return;
        if (row[CSV_FOIL_WHAT] == null)
            return;
        if ("".equals(row[CSV_FOIL_WHAT]))
            return;

        CreateFoilsWhat cf = new CreateFoilsWhat();
        cf.setWhat(row[CSV_FOIL_WHAT]);
        mCreateFoilsWhatDao.insert(cf);
    }

    /**
     * Fills the compare-order table. importCompare looks these names up, so call this method
     * first.
     */
    public void importCategoriesCompare(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCategoryCompareLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the name from column 0, the lite flag from column 1 and the category type from column
     * 2. Constants defined for the other files happen to share those indexes.
     */
    private void importCategoryCompareLine(String[] row) {
        CompareOrder c = new CompareOrder();

        c.setCatName(row[CSV_COMPARE_COLUMN_CATEGORY]);
        c.setSelected(false);
        c.setLite(parseCsvBool(row[CSV_COLUMN_LITE]));
        c.setCatType(row[CSV_COLUMN_COMPARE_CAT_TYPE]);

        mCompareOrderDao.insert(c);
    }

    /**
     * Compare photo file layout: category at 0, photo/word pairs at 1-2 and 3-4, then the original
     * category and the title, so a row needs seven columns.
     */
    protected static final int CSV_COMPARE_COLUMN_CATEGORY = 0;
    protected static final int CSV_COMPARE_COLUMN_PHOTO_1  = 1;
    protected static final int CSV_COMPARE_COLUMN_WORD_1   = 2;
    protected static final int CSV_COMPARE_COLUMN_PHOTO_2  = 3;
    protected static final int CSV_COMPARE_COLUMN_WORD_2   = 4;

    protected static final int CSV_COMPARE_COLUMN_ORIGINAL_CATEGORY = 5;
    protected static final int CSV_COMPARE_COLUMN_TITLE = 6;
    
    public void importCompare(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCompareLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The category id lookup runs before the insert, so an unknown name leaves nothing inserted
     * for that row.
     */
    private void importCompareLine(String[] row) {
        CategoryCompare c = new CategoryCompare();
        
        c.setOriginalCategory(row[CSV_COMPARE_COLUMN_ORIGINAL_CATEGORY]);
        c.setPhoto1(row[CSV_COMPARE_COLUMN_PHOTO_1]);
        c.setPhoto2(row[CSV_COMPARE_COLUMN_PHOTO_2]);
        c.setWord1(row[CSV_COMPARE_COLUMN_WORD_1]);
        c.setWord2(row[CSV_COMPARE_COLUMN_WORD_2]);
        c.setCatId(getCompareCategoryId(row[CSV_COMPARE_COLUMN_CATEGORY]));
        c.setTitle(row[CSV_COMPARE_COLUMN_TITLE]);
        mCategoryCompare.insert(c);
    }

    /**
     * Generate category list layout: name at 0 and lite flag at 1.
     */
    protected static final int CSV_COLUMN_CREATE_CATEGORY = 0;
    protected static final int CSV_COLUMN_CREATE_LITE = 1;

    public void importCategoryGenerate(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importCategoryGenerateLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a generate-order row with selected set to false; importGenerate later resolves these
     * names.
     */
    private void importCategoryGenerateLine(String[] row) {
        GenerateOrder g = new GenerateOrder();

        g.setCatName(row[CSV_COLUMN_CREATE_CATEGORY]);
        g.setLite(parseCsvBool(row[CSV_COLUMN_CREATE_LITE]));
        g.setSelected(false);
        
        mGenerateOrderDao.insert(g);
    }

    /**
     * Generate file layout: subcategory at 0, primary category at 1 and email category at 2. Both
     * test imports reuse the same layout.
     */
    protected static final int CSV_GENERATE_COLUMN_PRIMARY_CATEGORY = 1;
    protected static final int CSV_GENERATE_COLUMN_EMAIL_CATEGORY = 2;
    protected static final int CSV_GENERATE_COLUMN_SUBCATEGORY = 0;
    
    public void importGenerate(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importGenerateLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the primary category in column 1 is resolved to an id; the subcategory and email
     * category are stored as text.
     */
    private void importGenerateLine(String[] row) {
        CategoryGenerate g = new CategoryGenerate();

        g.setSubcategory(row[CSV_GENERATE_COLUMN_SUBCATEGORY]);
        g.setEmailCategory(row[CSV_GENERATE_COLUMN_EMAIL_CATEGORY]);
        g.setCatId(getCategoryGenerateId(row[CSV_GENERATE_COLUMN_PRIMARY_CATEGORY]));
        
        mCategoryGenerateDao.insert(g);
    }

    /**
     * Loads the phonemic test rows. Unlike importGenerate, it stores the primary category as text,
     * so it needs no order table and does no lookup.
     */
    public void importGenerateTestPhonemic(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importTestLineGenerate(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private void importTestLineGenerate(String[] row) {
        PhonemicTest t = new PhonemicTest();

        t.setEmailCategory(row[CSV_GENERATE_COLUMN_EMAIL_CATEGORY]);
        t.setSubcategory(row[CSV_GENERATE_COLUMN_SUBCATEGORY]);
        t.setPrimaryCategory(row[CSV_GENERATE_COLUMN_PRIMARY_CATEGORY]);
        
        mPhonemicTestDao.insert(t);
    }

    /**
     * Same layout and flow as the phonemic import, but it writes into the semantic test table.
     */
    public void importGenerateTestSemantic(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importTestLineSemantic(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importTestLineSemantic(String[] row) {
        SemanticTest t = new SemanticTest();

        t.setEmailCategory(row[CSV_GENERATE_COLUMN_EMAIL_CATEGORY]);
        t.setSubcategory(row[CSV_GENERATE_COLUMN_SUBCATEGORY]);
        t.setPrimaryCategory(row[CSV_GENERATE_COLUMN_PRIMARY_CATEGORY]);
        
        mSemanticTestDao.insert(t);
    }

    /***** DESCRIBE TRIALS *****/
    protected static final int CSV_DESCRIBE_TRIAL_IMAGE = 0;
    /**
     * Describe trial file layout: image name at 0, category at 1, answer at 2 and original
     * category at 3.
     */
    protected static final int CSV_DESCRIBE_TRIAL_CATEGORY = 1;
    protected static final int CSV_DESCRIBE_TRIAL_ANSWER = 2;
    protected static final int CSV_DESCRIBE_TRIAL_ORIGINAL_CAT = 3;

    /**
     * Inserts one DescribeData row per trial; the describe-order categories must already be
     * imported.
     */
    public void importDescribeTrials(int resourceId) {
        try {
            CSVReader reader = getCSVReader(resourceId);
            try {
                String[] row = null;
                while (null != (row = reader.readNext())) {
                    importDescribeLine(row);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Column 1 is resolved through getCategoryDescribeId, while the original category in column 3
     * is kept as plain text and checked against no table.
     */
    private void importDescribeLine(String[] row) {
        DescribeData d = new DescribeData();

        d.setImageName(row[CSV_DESCRIBE_TRIAL_IMAGE]);
        d.setAnswer(row[CSV_DESCRIBE_TRIAL_ANSWER]);
        d.setOriginalCategory(row[CSV_DESCRIBE_TRIAL_ORIGINAL_CAT]);
        d.setCatId(getCategoryDescribeId(row[CSV_DESCRIBE_TRIAL_CATEGORY]));
        
        mDescribeDataDao.insert(d);
    }
}
