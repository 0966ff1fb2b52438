package lannotra.advwriting.database.importDb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.MatchFoils;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.database.dao.WordsBank;
import lannotra.advwriting.database.dao.Write;

/**
 * Imports CSV raw resources into the database tables.
 */
public class CsvImport extends BaseImport {
    protected static final int CSV_COLUMN_CATEGORY_TYPE = 0;
    protected static final int CSV_COLUMN_SENTENCE_TYPE = 1;
    protected static final int CSV_COLUMN_ALTERNATES = 2;
    protected static final int CSV_COLUMN_AMAZON_ID = 3;
    protected static final int CSV_COLUMN_WORDS_BANK = 4;
    protected static final int CSV_COLUMN_ORIGINAL_CATEGORY_TYPE = 3;
    protected static final int CSV_COLUMN_CATEGORY_SPELL = 0;
    protected static final int CSV_COLUMN_WORD = 1;
    protected static final int CSV_COLUMN_PHONEMIC_NONWORD_FOIL = 2;
    protected static final int CSV_COLUMN_VISUAL_WORD_FOIL = 3;
    protected static final int CSV_COLUMN_SEMANTIC_FOIL = 4;
    protected static final int CSV_COLUMN_HOMOPHONES = 5;
    protected static final int CSV_COLUMN_SENTENCE = 6;
    protected static final int CSV_COLUMN_ORIGINAL_CATEGORY_SPELL = 7;
    protected static final int CSV_COLUMN_CATEGORY_VOWEL_FOILS = 0;
    protected static final int CSV_COLUMN_LETTER_VOWEL_FOILS = 1;
    protected static final int CSV_COLUMN_EASY_FOIL = 2;
    protected static final int CSV_COLUMN_MEDIUM_FOIL = 3;
    protected static final int CSV_COLUMN_HARD_FOIL = 4;
    protected static final int CSV_COLUMN_CATEGORY_WRITE = 0;
    protected static final int CSV_COLUMN_WRITTEN_PROMPT = 1;
    protected static final int CSV_COLUMN_AUDIO_PROMPT = 2;
    protected static final int CSV_COLUMN_NAME_CLASS = 7;
    protected static final int CSV_COLUMN_UC_VISUAL_CLASS = 8;
    protected static final int CSV_COLUMN_LC_VISUAL_CLASS = 9;
    protected static final int CSV_COLUMN_KEYWORD = 10;
    protected static final int CSV_COLUMN_IMAGE_FILE = 11;
    protected static final int CSV_COLUMN_KEYWORD_SOUND_FILE = 12;
    protected static final int CSV_COLUMN_ORIGINAL_CATEGORY_WRITE = 5;
    protected static final int CSV_COLUMN_NAME = 0;
    protected static final int CSV_COLUMN_LITE = 1;
    protected static final int CSV_COLUMN_EMAIL_NAME = 2;
    protected static final int CSV_COLUMN_EXAMPLE = 3;
    protected static final int CSV_COLUMN_GROUP = 0;
    protected static final int CSV_COLUMN_CATEGORY = 1;
    protected static final int CSV_COLUMN_LETTER = 2;
    protected static final int CSV_COLUMN_SOUND_FILE = 3;
    protected static final int CSV_COLUMN_SOUND_CLASS_1 = 4;
    protected static final int CSV_COLUMN_SOUND_CLASS_2 = 5;
    protected static final int CSV_COLUMN_SOUND_CLASS_3 = 6;
    protected static final int CSV_COLUMN_MATCH_LITE = 13;

    /* Alternate spelling specific */
    protected static final int CSV_COLUMN_ALTERNATE_SPELLING = -1;

    public CsvImport(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    // Default to header being the first line
    protected CSVReader getCSVReader(@RawRes final int resource) throws IOException {
        final CSVReader csvReader;
        final InputStream is = mContext.getResources().openRawResource(resource);
        csvReader = new CSVReader(new InputStreamReader(is), ',', '\u0000');

        // Header is always the first line
        csvReader.readNext();

        return csvReader;
    }

    protected boolean parseCsvBool(String csvBool) {
        return "y".equals(csvBool);
    }

    public void importCategories(@RawRes final int resource, final int view) {
        try (CSVReader csvReader = getCSVReader(resource)) {

            String[] nextRecord;
            while ((nextRecord = csvReader.readNext()) != null) {
                importCategoryDataLine(nextRecord, view);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importCategoryDataLine(final String[] categoryData, final int view) {
        final Category category = new Category();
        category.setType(view);
        category.setCatName(categoryData[CSV_COLUMN_NAME]);
        category.setLite(parseCsvBool(categoryData[CSV_COLUMN_LITE]));
        category.setEmailName(categoryData[CSV_COLUMN_EMAIL_NAME]);
        category.setExample(categoryData[CSV_COLUMN_EXAMPLE]);
        category.setSelected(false);
        mCategoryDao.insert(category);
    }

    public void importMatch(@RawRes final int resource) {
        try (final CSVReader csvReader = getCSVReader(resource)) {

            String[] nextLine;
            while ((nextLine = csvReader.readNext()) != null) {
                importMatchLine(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importMatchLine(@NonNull final String[] matchData) {
        final Match match = new Match();
        match.setGroup(matchData[CSV_COLUMN_GROUP]);
        match.setCategory(matchData[CSV_COLUMN_CATEGORY]);
        match.setLetter(matchData[CSV_COLUMN_LETTER]);
        match.setSoundFile(matchData[CSV_COLUMN_SOUND_FILE]);
        match.setSoundClass1(matchData[CSV_COLUMN_SOUND_CLASS_1]);
        match.setSoundClass2(matchData[CSV_COLUMN_SOUND_CLASS_2]);
        match.setSoundClass3(matchData[CSV_COLUMN_SOUND_CLASS_3]);
        match.setNameClass(matchData[CSV_COLUMN_NAME_CLASS]);
        match.setUcVisualClass(matchData[CSV_COLUMN_UC_VISUAL_CLASS]);
        match.setLcVisualClass(matchData[CSV_COLUMN_LC_VISUAL_CLASS]);
        match.setKeyword(matchData[CSV_COLUMN_KEYWORD]);
        match.setImageFile(matchData[CSV_COLUMN_IMAGE_FILE]);
        match.setKeywordSoundFile(matchData[CSV_COLUMN_KEYWORD_SOUND_FILE]);
        match.setLite(parseCsvBool(matchData[CSV_COLUMN_MATCH_LITE]));
        mMatchDao.insert(match);
    }

    public void importSpell(@RawRes final int resource) {
        try (final CSVReader csvReader = getCSVReader(resource)) {

            String[] nextLine;
            while ((nextLine = csvReader.readNext()) != null) {
                importSpellLine(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importSpellLine(@NonNull final String[] spellData) {
        final Spell spell = new Spell();
        spell.setCategory(spellData[CSV_COLUMN_CATEGORY_SPELL]);
        spell.setWord(spellData[CSV_COLUMN_WORD]);
        spell.setPhonemicNonwordFoil(spellData[CSV_COLUMN_PHONEMIC_NONWORD_FOIL]);
        spell.setVisualWordFoil(spellData[CSV_COLUMN_VISUAL_WORD_FOIL]);
        spell.setSemanticFoil(spellData[CSV_COLUMN_SEMANTIC_FOIL]);
        spell.setHomophones(spellData[CSV_COLUMN_HOMOPHONES]);
        spell.setSentence(spellData[CSV_COLUMN_SENTENCE]);
        spell.setOriginalCategory(spellData[CSV_COLUMN_ORIGINAL_CATEGORY_SPELL]);
        mSpellDao.insert(spell);
    }

    public void importType(@RawRes final int resource) {
        try (final CSVReader csvReader = getCSVReader(resource)) {

            String[] nextLine;
            while ((nextLine = csvReader.readNext()) != null) {
                importTypeLine(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importTypeLine(@NonNull final String[] typeData) {
        final Type type = new Type();
        type.setCategory(typeData[CSV_COLUMN_CATEGORY_TYPE]);
        type.setSentence(typeData[CSV_COLUMN_SENTENCE_TYPE]);
        type.setAlternates(typeData[CSV_COLUMN_ALTERNATES]);
        type.setOriginalCategory(typeData[CSV_COLUMN_ORIGINAL_CATEGORY_TYPE]);
        mTypeDao.insert(type);
    }

    public void importWrite(@RawRes final int resource) {
        try (final CSVReader csvReader = getCSVReader(resource)) {

            String[] nextLine;
            while ((nextLine = csvReader.readNext()) != null) {
                importWriteLine(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * We must import the Write views in pieces due to a one to many relationship with the "Words In Bank" param.
     * Bank words follow the original category column until the first empty column.
     */
    private void importWriteLine(@NonNull final String[] writeData) {
        final Write write = new Write();
        write.setCategory(writeData[CSV_COLUMN_CATEGORY_WRITE]);
        write.setWrittenPrompt(writeData[CSV_COLUMN_WRITTEN_PROMPT]);
        write.setAudioPrompt(writeData[CSV_COLUMN_AUDIO_PROMPT]);
        write.setAmazonVoiceID(writeData[CSV_COLUMN_AMAZON_ID]);
        write.setWordsInBank(writeData[CSV_COLUMN_WORDS_BANK]);
        write.setOriginalCategory(writeData[CSV_COLUMN_ORIGINAL_CATEGORY_WRITE]);

        final long id = mWriteDao.insert(write);
        for (int i = 1; i + CSV_COLUMN_ORIGINAL_CATEGORY_WRITE < writeData.length && !TextUtils.isEmpty(
                writeData[i + CSV_COLUMN_ORIGINAL_CATEGORY_WRITE]); i++) {
            WordsBank bank = new WordsBank();
            bank.setCatId(id);
            bank.setWord(writeData[i + CSV_COLUMN_ORIGINAL_CATEGORY_WRITE]);
            mWordsBankDao.insert(bank);
        }
    }

    public void importMatchFoils(@RawRes final int resource) {
        try (final CSVReader csvReader = getCSVReader(resource)) {

            String[] nextLine;
            while ((nextLine = csvReader.readNext()) != null) {
                importMatchFoilsLine(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void importMatchFoilsLine(@NonNull final String[] matchFoliData) {
        final MatchFoils matchFoils = new MatchFoils();
        matchFoils.setCategory(matchFoliData[CSV_COLUMN_CATEGORY_VOWEL_FOILS]);
        matchFoils.setLetter(matchFoliData[CSV_COLUMN_LETTER_VOWEL_FOILS]);
        matchFoils.setEasyFoil(matchFoliData[CSV_COLUMN_EASY_FOIL]);
        matchFoils.setMediumFoil(matchFoliData[CSV_COLUMN_MEDIUM_FOIL]);
        matchFoils.setHardFoil(matchFoliData[CSV_COLUMN_HARD_FOIL]);
        mMatchFoilsDao.insert(matchFoils);
    }
}
