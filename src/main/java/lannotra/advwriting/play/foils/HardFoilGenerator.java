/*
 * Builds the hard-level foils, chosen to resemble the entry closely. Letters come from three
 * rule-based pickers over visual and name classes, with random group members added if a picker
 * comes up empty. Blends and consonants share a round-based picker over the three sound classes
 * that excludes by id. Vowels use all three foils stored for the entry's letter and category. Each
 * result is shuffled before it is returned.
 */
package lannotra.advwriting.play.foils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.MatchFoils;
import lannotra.advwriting.database.dao.MatchFoilsDao;
import lannotra.advwriting.database.dao.PlayMatch;

public class HardFoilGenerator extends BaseFoilGenerator {

    @Override
    protected List<Match> generateLetters(DaoSession daoSession, PlayMatch match, Match entry) {
        List<Match> letters = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        ids.add(entry.getId());
        // Becomes true once any picker finds nothing and stays true from then on, which ends the
        // rounds.
        boolean hadError = false;

        // Rounds repeat the three pickers until FOIL_SIZE foils exist or a picker has returned
        // empty.
        while (letters.size() <= FOIL_SIZE) {
            hadError |= addFirstFoilLetter(entry, letters, daoSession, ids);

            if (!(letters.size() < FOIL_SIZE)) {
                break;
            }

            hadError |= addSecondFoilLetter(entry, letters, daoSession, ids);

            if (!(letters.size() < FOIL_SIZE)) {
                break;
            }

            hadError |= addThirdFoilLetter(entry, letters, daoSession, ids);

            if (letters.size() >= FOIL_SIZE) {
                break;
            }

            // No more options
            if (hadError) {
                break;
            }
        }

        // Example: the first two pickers add 2 foils and the third finds none, so the loop stops.
        // addFoils then requests 1 more random group member that is not in ids.
        if (hadError) {
            // Some errors, add random foils to the foil set
            addFoils(entry, letters, daoSession, ids);
        }

        Collections.shuffle(letters);

        return letters;
    }

    /**
     * Same visual and name class, falling back to the same name class only
     */
    private boolean addFirstFoilLetter(Match entry, List<Match> letters, DaoSession daoSession, List<Long> ids) {
        // First tries a same-group entry that matches both the visual class and the name class of
        // the entry.
        List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.LcVisualClass.eq(entry.getLcVisualClass()),
                        MatchDao.Properties.NameClass.eq(entry.getNameClass()),
                        MatchDao.Properties.Id.notIn(ids),
                        MatchDao.Properties.Group.eq(entry.getGroup()))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        if (list.isEmpty()) {
            list = daoSession.getMatchDao().queryBuilder()
                    .where(MatchDao.Properties.NameClass.eq(entry.getNameClass()),
                            MatchDao.Properties.Id.notIn(ids),
                            MatchDao.Properties.Group.eq(entry.getGroup()))
                    .orderRaw("RANDOM()")
                    .limit(1)
                    .list();
        }

        letters.addAll(list);
        // ids gets the id of the list's last element, which is the new foil whenever one was
        // found.
        if (!letters.isEmpty()) {
            ids.add(letters.get(letters.size() - 1).getId());
        }

        // Returns true when this call added nothing; the caller counts that as an error.
        return list.isEmpty();
    }

    /**
     * Different name class, visual class equal to the entry's name class
     */
    private boolean addSecondFoilLetter(Match entry, List<Match> letters, DaoSession daoSession, List<Long> ids) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.NameClass.notEq(entry.getNameClass()),
                        MatchDao.Properties.LcVisualClass.eq(entry.getNameClass()),
                        MatchDao.Properties.Id.notIn(ids),
                        MatchDao.Properties.Group.eq(entry.getGroup()))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        letters.addAll(list);
        if (!letters.isEmpty()) {
            ids.add(letters.get(letters.size() - 1).getId());
        }

        return list.isEmpty();
    }

    /**
     * Same name class, visual class different from the entry's name class
     */
    private boolean addThirdFoilLetter(Match entry, List<Match> letters, DaoSession daoSession, List<Long> ids) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.NameClass.eq(entry.getNameClass()),
                        MatchDao.Properties.LcVisualClass.notEq(entry.getNameClass()),
                        MatchDao.Properties.Id.notIn(ids),
                        MatchDao.Properties.Group.eq(entry.getGroup()))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        letters.addAll(list);
        if (!letters.isEmpty()) {
            ids.add(letters.get(letters.size() - 1).getId());
        }

        return list.isEmpty();
    }

    @Override
    protected List<Match> generateBlends(DaoSession daoSession, PlayMatch match, Match entry) {
        List<Match> blends = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        // Unlike the easy picker, exclusion here is by id, so entries that share a letter with a
        // pick can still appear.
        ids.add(entry.getId());

        // Each round tries the closest match first: the first class plus one other, then any two
        // of the three, then only the first. The loop stops at FOIL_SIZE or when a whole round
        // adds nothing.
        while (blends.size() <= FOIL_SIZE) {
            final int sizeBefore = blends.size();

            addFirstFoilBlend(entry, blends, daoSession, ids);

            if (!(blends.size() < FOIL_SIZE)) {
                break;
            }

            addSecondFoilBlend(entry, blends, daoSession, ids);

            if (!(blends.size() < FOIL_SIZE)) {
                break;
            }

            addThirdFoilBlend(entry, blends, daoSession, ids);

            if (!(blends.size() < FOIL_SIZE)) {
                break;
            }

            // No more options
            if (blends.size() == sizeBefore) {
                break;
            }
        }

        Collections.shuffle(blends);

        return blends;
    }

    /**
     * Hard: only the first sound class common
     */
    private void addThirdFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<Long> ids) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.SoundClass3.notEq(entry.getSoundClass3()),
                        MatchDao.Properties.SoundClass2.notEq(entry.getSoundClass2()),
                        MatchDao.Properties.SoundClass1.eq(entry.getSoundClass1()),
                        MatchDao.Properties.Group.eq(entry.getGroup()),
                        MatchDao.Properties.Id.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        ids.add(blends.get(blends.size() - 1).getId());

        return;
    }

    /**
     * Hard: 2 of the 3 classes common (any 2)
     */
    private void addSecondFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<Long> ids) {
        // The two-of-three test is written as raw SQL. args fill its seven placeholders in order:
        // classes 2 and 3, then 1 and 3, then 1 and 2, then the group.
        final String query = getSecondBlendQuery(ids, entry);
        final String[] args = {
                String.valueOf(entry.getSoundClass2()), String.valueOf(entry.getSoundClass3()),
                String.valueOf(entry.getSoundClass1()), String.valueOf(entry.getSoundClass3()),
                String.valueOf(entry.getSoundClass1()), String.valueOf(entry.getSoundClass2()),
                String.valueOf(entry.getGroup())
        };

        final List<Match> list = daoSession.getMatchDao().queryRaw(query, args);

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        ids.add(blends.get(blends.size() - 1).getId());

        return;

    }

    /**
     * The clause starts at WHERE because queryRaw supplies the select part. The used ids are
     * inlined into the NOT IN list rather than bound as arguments. Example: ids 5 and 9 give a
     * clause ending "_id" NOT IN (5,9) ORDER BY RANDOM() LIMIT 1.
     */
    private String getSecondBlendQuery(List<Long> ids, Match entry) {
        // 2 of 3 classes match
        final String twoStr1 = "(\"SOUND_CLASS2\"=? AND \"SOUND_CLASS3\"=?)";
        final String twoStr2 = "(\"SOUND_CLASS1\"=? AND \"SOUND_CLASS3\"=?)";
        final String twoStr3 = "(\"SOUND_CLASS1\"=? AND \"SOUND_CLASS2\"=?)";
        final String groupStr = "\"GROUP\"=?";
        final String subquery = "(" + twoStr1 + " OR " + twoStr2 + " OR " + twoStr3 + ") AND " + groupStr;

        return "WHERE " + subquery + " AND \"_id\" NOT IN (" + getIdList(ids) + ") ORDER BY RANDOM() LIMIT 1";
    }

    /**
     * Empty ids give an empty string. Otherwise the trailing comma is dropped, so [3, 7] becomes
     * "3,7".
     */
    private String getIdList(List<Long> ids) {
        StringBuilder builder = new StringBuilder();

        if (ids.isEmpty()) {
            return "";
        }

        for (Long id : ids) {
            builder.append(id).append(",");
        }

        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * Hard: first sound class and the second or third one common
     */
    private void addFirstFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<Long> ids) {
        // The whereOr and where conditions are joined with AND. A row must therefore share the
        // group and the first class, plus at least one of the second or third class.
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .whereOr(MatchDao.Properties.SoundClass2.eq(entry.getSoundClass2()),
                        MatchDao.Properties.SoundClass3.eq(entry.getSoundClass3()))
                .where(MatchDao.Properties.Group.eq(entry.getGroup()),
                        MatchDao.Properties.SoundClass1.eq(entry.getSoundClass1()),
                        MatchDao.Properties.Id.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        ids.add(blends.get(blends.size() - 1).getId());

    }

    @Override
    protected List<Match> generateConsonants(DaoSession daoSession, PlayMatch match, Match entry) {
        // Consonants reuse the id-excluding blend picker.
        return generateBlends(daoSession, match, entry);
    }

    @Override
    protected List<Match> generateVowels(DaoSession daoSession, PlayMatch match, Match entry) {
        ArrayList<Match> vowels = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(entry.getId());

        // Vowels skip the round-based pickers; the foils table supplies every foil.
        addTableFoilVowel(entry, vowels, daoSession);

        Collections.shuffle(vowels);

        return vowels;
    }

    /**
     * Wraps the hard, medium and easy foils of the first foils-table row for the entry's letter
     * and category in new Match objects. Each carries only the letter, so a found row always
     * yields three foils.
     */
    private void addTableFoilVowel(Match entry, List<Match> vowels, DaoSession daoSession) {
        final List<MatchFoils> list = daoSession.getMatchFoilsDao().queryBuilder()
                .where(MatchFoilsDao.Properties.Letter.eq(entry.getLetter()),
                        MatchFoilsDao.Properties.Category.eq(entry.getCategory()))
                .list();

        Match match = new Match();
        match.setLetter(list.get(0).getHardFoil());

        vowels.add(match);

        match = new Match();
        match.setLetter(list.get(0).getMediumFoil());

        vowels.add(match);

        match = new Match();
        match.setLetter(list.get(0).getEasyFoil());

        vowels.add(match);

    }

}
