/*
 * Builds and clears practice data kept through greenDAO. Each bind method reads the selected
 * categories of one Type value (1 match, 2 spell, 3 type, 4 write) and creates one play row per
 * item with its flags reset. It then shuffles the rows, trims or pads them to the trial count
 * PrefUtil stores for that kind, and inserts them in one transaction. Match rows also take foils
 * from the generator that createFoilGenerator picks by difficulty, and spell items are filtered by
 * getLettersCondition. clearSession empties the play tables and the recordings folder.
 */
package lannotra.advwriting.util;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import lannotra.advwriting.database.dao.Category;
import lannotra.advwriting.database.dao.CategoryDao;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.PlayMatch;
import lannotra.advwriting.database.dao.PlaySession;
import lannotra.advwriting.database.dao.PlaySpell;
import lannotra.advwriting.database.dao.PlayType;
import lannotra.advwriting.database.dao.PlayWrite;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.database.dao.SpellDao;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.database.dao.Write;
import lannotra.advwriting.play.foils.AutoFoilGenerator;
import lannotra.advwriting.play.foils.BaseFoilGenerator;
import lannotra.advwriting.play.foils.EasyFoilGenerator;
import lannotra.advwriting.play.foils.HardFoilGenerator;
import lannotra.advwriting.play.foils.MediumFoilGenerator;
import lannotra.therapylib.TherapyApplication;

public class SessionUtil {
    /**
     * Create new PlaySession and set beginTime parameter
     *
     * @return PlaySession
     */
    public static PlaySession bindCurrentSession() {
        PlaySession playSession = new PlaySession();
        // The session is only built in memory and nothing is inserted here; beginTimeStamp is in
        // milliseconds since the epoch.
        playSession.setActiveTime(0L);
        Date date = new Date();
        playSession.setBeginTimeStamp(date.getTime());
        return playSession;
    }

    /**
     * Add diff to the session's activeTime and update its end timestamp
     */
    public static void saveActiveTime(PlaySession playSession, long diff) {
        // A null session is ignored. Otherwise diff accumulates, so an activeTime of 5000 plus a
        // diff of 2000 gives 7000, and the end timestamp moves to now on every call.
        if (playSession == null) return;
        Date date = new Date();

        playSession.setActiveTime(playSession.getActiveTime() + diff);
        playSession.setEndDateTimestamp(date.getTime());
    }

    public static void clearSession(DaoSession daoSession) {
        // Deletes every row of the six play tables, including PlayActions and PlaySession, then
        // the files of the recordings folder.
        daoSession.getPlayActionsDao().deleteAll();
        daoSession.getPlayMatchDao().deleteAll();
        daoSession.getPlaySessionDao().deleteAll();
        daoSession.getPlaySpellDao().deleteAll();
        daoSession.getPlayTypeDao().deleteAll();
        daoSession.getPlayWriteDao().deleteAll();
        // getRecordingsFolder creates the folder if it is absent, but listFiles can still return
        // null, hence the check. Only direct children are deleted, and each delete result is
        // ignored.
        File[] files = PathUtil.getRecordingsFolder(TherapyApplication.getInstance()).listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void bindMatchSession(DaoSession daoSession, BaseFoilGenerator foilGenerator) {

        // Matches are looked up by the category's name, not its id.
        List<Category> categories = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true), CategoryDao.Properties.Type.eq(1)).list();

        List<PlayMatch> playMatches = new ArrayList<>();
        for (Category category : categories) {
            List<Match> matchList = daoSession.getMatchDao().queryBuilder()
                    .where(MatchDao.Properties.Category.eq(category.getCatName())).list();
            for (Match match : matchList) {
                PlayMatch playMatch = new PlayMatch();
                playMatch.setHintUsed(false);
                playMatch.setImageHintVisible(false);
                playMatch.setTextHintVisible(false);
                playMatch.setRepeatUsed(false);
                // catId holds a group number derived from the category id rather than the id
                // itself, unlike the spell, type and write rows.
                Long order = getMatchCategoryOrder(category.getId());
                playMatch.setCatId(order);
                // The generator receives playMatch after its flags and catId are set but before
                // its playId is set.
                setMatchFoils(playMatch, foilGenerator, daoSession, match);
                playMatch.setPlayId(match.getId());
                //Generate target position
                playMatch.setTargetPosition(new Random().nextInt(4));
                playMatches.add(playMatch);
            }
        }
        // Shuffling before the limit is applied makes the kept subset a random mix across
        // categories rather than the first categories read.
        Collections.shuffle(playMatches);

        // The result must be reassigned, because the method may return a subList view or the same
        // list grown in place.
        playMatches = bindTrialsToLimit(playMatches);
        daoSession.getPlayMatchDao().insertInTx(playMatches);
    }

    /**
     * Maps category ids to groups: 2 to 5 give 2, 6 and 7 give 3, and 8 to 12 give 4. Every other
     * id, such as 0, 1 or 13, gives 1, and id 7, for example, yields 3.
     */
    private static Long getMatchCategoryOrder(long id) {
        Long order = 1L;
        if (id >= 2 && id <= 5) {
            order = 2L;
        } else if (id >= 6 && id <= 7) {
            order = 3L;
        } else if (id >= 8 && id <= 12) {
            order = 4L;
        }
        return order;
    }

    /**
     * A stored trial count of 0 means no limit, and a longer list is cut to its first numberTrials
     * rows as a subList view. A shorter list is padded by appending new
     * PlayMatch(playMatches.get(i)) with i counting up. Because appended rows are read too, the
     * padding cycles: A, B, C with a limit of 7 becomes A, B, C, A, B, C, A. A list of equal size
     * is returned unchanged, and an empty list with a nonzero limit throws
     * IndexOutOfBoundsException at get(0).
     */
    private static List<PlayMatch> bindTrialsToLimit(List<PlayMatch> playMatches) {
        int numberTrials = PrefUtil.getNumberTrials(PrefUtil.NUMBER_TRIALS_MATCH);
        if (numberTrials == 0) {
            return playMatches;
        } else if (playMatches.size() > numberTrials) {
            return playMatches.subList(0, numberTrials);
        } else { //copy from the beginning
            int i = 0;
            while (numberTrials != 0 && playMatches.size() < numberTrials) {
                PlayMatch playMatch = new PlayMatch(playMatches.get(i));
                playMatches.add(playMatch);
                i++;
            }
        }
        return playMatches;
    }

    private static void setMatchFoils(PlayMatch playMatch, BaseFoilGenerator foilGenerator, DaoSession daoSession, Match match) {
        String foil = foilGenerator.generateMatch(daoSession, playMatch, match);
        playMatch.setFoils(foil);
    }

    /**
     * Maps the stored match difficulty to a generator: 0 auto, 1 easy, 2 medium, 3 hard. Any other
     * value returns null, and bindMatchSession passes that to setMatchFoils, which calls
     * generateMatch on it for every match found.
     */
    public static BaseFoilGenerator createFoilGenerator() {
        int difficulty = PrefUtil.getMatchDifficulty();
        switch (difficulty) {
            case 3: //HARD
                return new HardFoilGenerator();
            case 2: //MEDIUM
                return new MediumFoilGenerator();
            case 1: //EASY
                return new EasyFoilGenerator();
            case 0: //AUTO
                return new AutoFoilGenerator();
            default:
                return null;
        }
    }

    public static void bindSpellSession(DaoSession daoSession) {
        List<Category> categories = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true),
                        CategoryDao.Properties.Type.eq(2)).list();
        List<PlaySpell> playSpells = new ArrayList<>();
        for (Category category : categories) {

            // The raw WHERE binds the category name as a parameter but splices in the
            // letter-length condition as text, so only words whose length passes
            // getLettersCondition are read.
            List<Spell> spellList = daoSession.getSpellDao().queryRaw("WHERE " + SpellDao.Properties.Category.columnName + "=? AND " + getLettersCondition(), category.getCatName());
            for (Spell spell : spellList) {
                PlaySpell playSpell = new PlaySpell();
                playSpell.setGotCorrect(false);
                // Unlike match rows, catId here is the category id itself.
                playSpell.setCatId(category.getId());
                playSpell.setChoicesGotCorrect(false);
                playSpell.setChoicesHintUsed(false);
                playSpell.setRepeatUsed(false);
                playSpell.setCheckOverlayShowed(false);
                playSpell.setLastUsedCue(-1);
                playSpell.setPlayId(spell.getId());
                setPlaySpellFoils(spell, playSpell);
                //Generate target position
                playSpell.setTargetPosition(new Random().nextInt(4));
                playSpells.add(playSpell);
            }
        }
        Collections.shuffle(playSpells);
        playSpells = bindSpellToLimit(playSpells);
        daoSession.getPlaySpellDao().insertInTx(playSpells);
    }

    /**
     * Turns the stored letter list into an SQL length filter on the Word column, written w here. A
     * stored value of "3,4" gives " LENGTH(w) IN (3,4) ". Any value containing "7", say "5,7",
     * becomes " ( LENGTH(w) IN (5,7)  OR  LENGTH(w) > 7) ", so 7 also admits longer words. The
     * parentheses matter because the caller joins this with AND; without them the OR would match
     * long words from every category.
     */
    public static String getLettersCondition() {
        String catLengthPref = PrefUtil.getLetters();
        StringBuilder querySb = new StringBuilder();
        querySb.append(" LENGTH(" + SpellDao.Properties.Word.columnName + ")");
        querySb.append(" IN (");
        querySb.append(PrefUtil.getLetters());
        querySb.append(") ");

        if (catLengthPref.contains("7")) {
            querySb.insert(0, " (");
            querySb.append(" OR ");
            querySb.append(" LENGTH(" + SpellDao.Properties.Word.columnName + ")");
            querySb.append(" > 7) ");
        }
        return querySb.toString();
    }

    /**
     * Same limit rules as bindTrialsToLimit, with the spell trial count. A count of 0 keeps all
     * rows, a longer list is cut to a subList, and a shorter one is padded by cycling copies from
     * the start.
     */
    private static List<PlaySpell> bindSpellToLimit(List<PlaySpell> playSpells) {
        int numberTrials = PrefUtil.getNumberTrials(PrefUtil.NUMBER_TRIALS_SPELL);
        if (numberTrials == 0) {
            return playSpells;
        } else if (playSpells.size() > numberTrials) {
            return playSpells.subList(0, numberTrials);
        } else { //copy from the beginning
            int i = 0;
            while (numberTrials != 0 && playSpells.size() < numberTrials) {
                PlaySpell playSpell = new PlaySpell(playSpells.get(i));
                playSpells.add(playSpell);
                i++;
            }
        }
        return playSpells;
    }

    /**
     * Joins the three foils in random order with commas, so foils x, y, z give, for example,
     * "y,x,z". Each append adds a trailing comma and deleteCharAt drops the last one. A null foil
     * is appended as the text null.
     */
    private static void setPlaySpellFoils(Spell spell, PlaySpell playSpell) {
        ArrayList<String> foils = new ArrayList<>();
        foils.add(spell.getPhonemicNonwordFoil());
        foils.add(spell.getSemanticFoil());
        foils.add(spell.getVisualWordFoil());
        Collections.shuffle(foils);
        StringBuilder foilBuilder = new StringBuilder();
        for (String foil : foils) {
            foilBuilder.append(foil).append(",");
        }
        foilBuilder.deleteCharAt(foilBuilder.length() - 1);
        playSpell.setFoils(foilBuilder.toString());
    }

    public static void bindTypeSession(DaoSession daoSession) {
        List<Category> categories = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true),
                        CategoryDao.Properties.Type.eq(3)).list();
        List<PlayType> playTypes = new ArrayList<>();
        for (Category category : categories) {

            // The query names the category column through SpellDao, so it relies on the Type table
            // using the same column name.
            List<Type> typeList = daoSession.getTypeDao().queryRaw("WHERE " + SpellDao.Properties.Category.columnName + "=?", category.getCatName());
            for (Type type : typeList) {
                PlayType playType = new PlayType();
                playType.setGotCorrect(false);
                playType.setCatId(category.getId());
                playType.setRepeatUsed(false);
                playType.setRepeatSlowlyUsed(false);
                playType.setHintUsed(false);
                playType.setHintVisible(false);
                playType.setActiveTime(0L);
                playType.setPlayId(type.getId());
                playType.setCheckOverlayShowed(false);
                playTypes.add(playType);
            }
        }
        Collections.shuffle(playTypes);
        playTypes = bindTypeToLimit(playTypes);
        daoSession.getPlayTypeDao().insertInTx(playTypes);
    }

    /**
     * Same limit rules, using NUMBER_TRIALS_TYPE: a count of 0 keeps all rows, longer lists are
     * cut, and shorter ones are padded by cycling from the start.
     */
    private static List<PlayType> bindTypeToLimit(List<PlayType> playTypes) {
        int numberTrials = PrefUtil.getNumberTrials(PrefUtil.NUMBER_TRIALS_TYPE);
        if (numberTrials == 0) {
            return playTypes;
        } else if (playTypes.size() > numberTrials) {
            return playTypes.subList(0, numberTrials);
        } else { //copy from the beginning
            int i = 0;
            while (numberTrials != 0 && playTypes.size() < numberTrials) {
                PlayType playType = new PlayType(playTypes.get(i));
                playTypes.add(playType);
                i++;
            }
        }
        return playTypes;
    }


    public static void bindWriteSession(DaoSession daoSession) {
        List<Category> categories = daoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true),
                        CategoryDao.Properties.Type.eq(4)).list();
        List<PlayWrite> playWrites = new ArrayList<>();
        for (Category category : categories) {
            // Again queried with SpellDao's category column name.
            List<Write> writeList = daoSession.getWriteDao().queryRaw("WHERE " + SpellDao.Properties.Category.columnName + "=?", category.getCatName());
            for (Write write : writeList) {
                PlayWrite playWrite = new PlayWrite();
                playWrite.setActiveTime(0L);
                playWrite.setInputText("");
                playWrite.setRating(0);
                playWrite.setCatId(category.getId());
                playWrite.setSoundHintUsed(false);
                playWrite.setSubmitUsed(false);
                playWrite.setTextHintUsed(false);
                playWrite.setPlayId(write.getId());
                playWrites.add(playWrite);
            }
        }
        Collections.shuffle(playWrites);
        playWrites = bindWriteToLimit(playWrites);
        daoSession.getPlayWriteDao().insertInTx(playWrites);
    }

    /**
     * Same limit rules, using NUMBER_TRIALS_WRITE; a returned subList stays backed by the shuffled
     * list.
     */
    private static List<PlayWrite> bindWriteToLimit(List<PlayWrite> writes) {
        int numberTrials = PrefUtil.getNumberTrials(PrefUtil.NUMBER_TRIALS_WRITE);
        if (numberTrials == 0) {
            return writes;
        } else if (writes.size() > numberTrials) {
            return writes.subList(0, numberTrials);
        } else { //copy from the beginning
            int i = 0;
            while (numberTrials != 0 && writes.size() < numberTrials) {
                PlayWrite playWrite = new PlayWrite(writes.get(i));
                writes.add(playWrite);
                i++;
            }
        }
        return writes;
    }
}
