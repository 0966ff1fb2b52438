/*
 * Loads reading passages and their comprehension questions from CSV files stored as raw resources.
 * importCategories fills the category table from one file. importAll turns each row of another
 * file into one passage plus up to five questions linked to it. Each passage looks up its category
 * by name, so categories have to exist first. Both methods skip the header row, close the reader
 * when done and print an IOException rather than rethrow it.
 */
package lannotra.advreading.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import lannotra.advreading.model.database.dao.CategoryOrder;
import lannotra.advreading.model.database.dao.Passages;
import lannotra.advreading.model.database.dao.Questions;

public class CsvImport extends BaseImport {


    /**
     * Column positions are zero-based. Column 0 holds the name both in the category file and in a
     * passage row. A passage's category is read by name from column 3.
     */
    protected static final int CSV_COLUMN_NAME = 0;
    protected static final int CSV_COLUMN_CATEGORY = 0;
    protected static final int CSV_COLUMN_LEVEL = 1;
    protected static final int CSV_COLUMN_LITE = 2;
    protected static final int CSV_COLUMN_CATEGORY_FULL = 3;
    protected static final int CSV_COLUMN_FILE_NAME = 4;
    /**
     * Each question takes six consecutive columns: question, answer, three foils and hint. The
     * blocks start at 5, 11, 17, 23 and 29 and end at 34, and the words count sits at 35.
     */
    protected static final int CSV_COLUMN_QUESTION_1 = 5;
    protected static final int CSV_COLUMN_ANSWER_1 = 6;
    protected static final int CSV_COLUMN_FOIL_1_1 = 7;
    protected static final int CSV_COLUMN_FOIL_1_2 = 8;
    protected static final int CSV_COLUMN_FOIL_1_3 = 9;
    protected static final int CSV_COLUMN_HINT_1 = 10;
    protected static final int CSV_COLUMN_QUESTION_2 = 11;
    protected static final int CSV_COLUMN_ANSWER_2 = 12;
    protected static final int CSV_COLUMN_FOIL_2_1 = 13;
    protected static final int CSV_COLUMN_FOIL_2_2 = 14;
    protected static final int CSV_COLUMN_FOIL_2_3 = 15;
    protected static final int CSV_COLUMN_HINT_2 = 16;
    protected static final int CSV_COLUMN_QUESTION_3 = 17;
    protected static final int CSV_COLUMN_ANSWER_3 = 18;
    protected static final int CSV_COLUMN_FOIL_3_1 = 19;
    protected static final int CSV_COLUMN_FOIL_3_2 = 20;
    protected static final int CSV_COLUMN_FOIL_3_3 = 21;
    protected static final int CSV_COLUMN_HINT_3 = 22;
    protected static final int CSV_COLUMN_QUESTION_4 = 23;
    protected static final int CSV_COLUMN_ANSWER_4 = 24;
    protected static final int CSV_COLUMN_FOIL_4_1 = 25;
    protected static final int CSV_COLUMN_FOIL_4_2 = 26;
    protected static final int CSV_COLUMN_FOIL_4_3 = 27;
    protected static final int CSV_COLUMN_HINT_4 = 28;
    protected static final int CSV_COLUMN_QUESTION_5 = 29;
    protected static final int CSV_COLUMN_ANSWER_5 = 30;
    protected static final int CSV_COLUMN_FOIL_5_1 = 31;
    protected static final int CSV_COLUMN_FOIL_5_2 = 32;
    protected static final int CSV_COLUMN_FOIL_5_3 = 33;
    protected static final int CSV_COLUMN_HINT_5 = 34;
    protected static final int CSV_COLUMN_WORDS_COUNT = 35;

    public CsvImport(Context ctx, SQLiteDatabase database) {
        super(ctx, database);
    }

    protected CSVReader getCSVReader(int resourceId) throws IOException {
        InputStream inputStream = mContext.getResources().openRawResource(resourceId);
        CSVReader csvReader = new CSVReader(new InputStreamReader(inputStream), ',', (char) 0x00);
        //skip table header
        csvReader.readNext();
        // The returned reader is positioned at the first data row. The caller owns it and must
        // close it.
        return csvReader;
    }

    protected boolean parseCsvBool(String value) {
        // Only an exact lowercase "y" counts as true; "Y", "yes" or an empty cell all give false.
        return "y".equals(value);
    }

    protected String processString(String value) {
        // Each "|" in a cell becomes ",". For example, "red|green" is stored as "red,green".
        return value.replaceAll("\\|", ",");
    }

    protected String processFileName(String value) {
        // Lowercases the value and turns every space into an underscore, so "My Story" becomes
        // "my_story".
        return value.toLowerCase().replaceAll(" ", "_");
    }

    private void importCategoryDescribeDataLine(String[] line) {

        CategoryOrder categoryOrder = new CategoryOrder();
        categoryOrder.setCatName(line[CSV_COLUMN_NAME]);
        // Only the name is set; the row id is left to the database.
        mCategoryOrderDao.insert(categoryOrder);
    }

    @SuppressWarnings("unused")
    public void importCategories(int resourceId) {
        try {
            CSVReader csvReader = getCSVReader(resourceId);
            try {
                String[] line;
                while ((line = csvReader.readNext()) != null) {
                    importCategoryDescribeDataLine(line);
                }
            } finally {
                csvReader.close();
            }

        } catch (IOException e) {
            // An I/O failure is printed and swallowed. Rows inserted before it stay in place, and
            // the caller gets no signal.
            e.printStackTrace();
        }

    }

    public void importAll(int resourceId) {
        try {
            CSVReader csvReader = getCSVReader(resourceId);
            try {
                String[] line;
                while ((line = csvReader.readNext()) != null) {
                    // Other failures are not caught, such as a non-numeric level or words count
                    // from Integer.valueOf or an unknown category name. They stop the import at
                    // that row and leave earlier rows in place, and the reader is still closed by
                    // finally.
                    importMainLine(line);
                }
            } finally {
                csvReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importMainLine(String[] line) {

        // The passage is inserted first because its generated id is the key stored on every
        // question from this row.
        long passageId = importPassageLine(line);

        importQuestionsLine(line, CSV_COLUMN_QUESTION_1, passageId);
        importQuestionsLine(line, CSV_COLUMN_QUESTION_2, passageId);
        importQuestionsLine(line, CSV_COLUMN_QUESTION_3, passageId);
        importQuestionsLine(line, CSV_COLUMN_QUESTION_4, passageId);
        importQuestionsLine(line, CSV_COLUMN_QUESTION_5, passageId);
    }

    private void importQuestionsLine(String[] line, int questionColIndex, long passageId) {
        // A question block is skipped when the row is too short to reach its question column or
        // that cell is empty, so a row can carry fewer than five questions.
        if (questionColIndex >= line.length || TextUtils.isEmpty(line[questionColIndex])) {
            return;
        }

        Questions questions = new Questions();
        questions.setQuestion(processString(line[questionColIndex + 0]));
        questions.setAnswer(processString(line[questionColIndex + 1]));
        questions.setFoil1(processString(line[questionColIndex + 2]));
        questions.setFoil2(processString(line[questionColIndex + 3]));
        questions.setFoil3(processString(line[questionColIndex + 4]));
        questions.setHint(processString(line[questionColIndex + 5]));
        // Example: for questionColIndex 11, the fields come from columns 11 to 16.
        questions.setPassageId(passageId);
        mQuestionsDao.insert(questions);
    }

    private long importPassageLine(String[] line) {

        Passages passages = new Passages();
        passages.setName(processString(line[CSV_COLUMN_NAME]));
        passages.setFileName(processFileName(line[CSV_COLUMN_FILE_NAME]));
        passages.setLevel(Integer.valueOf(line[CSV_COLUMN_LEVEL]));
        passages.setLite(parseCsvBool(line[CSV_COLUMN_LITE]));
        // New passages start out unselected.
        passages.setSelected(false);
        passages.setCategoryId(getCategoryId(line[CSV_COLUMN_CATEGORY_FULL]));
        passages.setWordsCount(Integer.valueOf(line[CSV_COLUMN_WORDS_COUNT]));
        // insert returns the new row id, which importMainLine passes on to each question as
        // passageId.
        return mPassagesDao.insert(passages);
    }

}
