/*
 * Builds the easy-level foils, chosen to differ clearly from the entry. Letters come from the same
 * group with a different visual and name class, and random group members top them up when too few
 * qualify. Blends and consonants share one round-based picker that excludes candidates by letter
 * text. Vowels take a listed foil from the foils table plus entries from the consonant and blend
 * categories. Each result is shuffled before it is returned.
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

public class EasyFoilGenerator extends BaseFoilGenerator{

    @Override
    protected List<Match> generateLetters(DaoSession daoSession, PlayMatch match, Match entry) {
        // Up to FOIL_SIZE random entries from the entry's group whose visual class and name class
        // both differ from the entry's, excluding the entry itself.
        final List<Match> easyFoils = daoSession.getMatchDao().queryBuilder().where(
                MatchDao.Properties.LcVisualClass.notEq(entry.getLcVisualClass()),
                MatchDao.Properties.NameClass.notEq(entry.getNameClass()),
                MatchDao.Properties.Group.eq(entry.getGroup()),
                MatchDao.Properties.Id.notEq(entry.getId()))
                .orderRaw("RANDOM()")
                .limit(FOIL_SIZE)
                .list();

        // When fewer than FOIL_SIZE qualify, the entry's id and the ids already taken are excluded
        // and the shortfall is filled from any group member. Example: if 1 entry is found,
        // addFoils asks for 2 more.
        if (easyFoils.size() < FOIL_SIZE) {
            final List<Long> ids = new ArrayList<>();
            ids.add(entry.getId());
            for (Match foil : easyFoils) {
                ids.add(foil.getId());
            }

            addFoils(entry, easyFoils, daoSession, ids);
        }

        Collections.shuffle(easyFoils);
        return easyFoils;
    }

    @Override
    protected List<Match> generateBlends(DaoSession daoSession, PlayMatch match, Match entry) {
        // Rounds of three picks, one entry per rule, repeat until FOIL_SIZE foils exist or a round
        // adds nothing. Exclusion is by letter, so any entry that shares a letter with the entry or
        // an earlier foil is skipped.
        List<Match> blends = new ArrayList<>();
        // to avoid creating a query just to query itself
        List<String> ids = new ArrayList<>();
        // Seeding the list with the entry's letter keeps every later pick from repeating it.
        ids.add(entry.getLetter());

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
     * gets any word from a different group
     */
    private void addThirdFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<String> ids) {
        // Candidates must come from outside the entry's group and must not share a letter already
        // used.
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Group.notEq(entry.getGroup()),
                        MatchDao.Properties.Letter.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        // The letter recorded is that of the list's last element, which is the new pick whenever
        // one was found.
        ids.add(blends.get(blends.size() - 1).getLetter());

        return;
    }

    /**
     * Get any other word of the same category
     */
    private void addSecondFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<String> ids) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Category.eq(entry.getCategory()),
                        MatchDao.Properties.Letter.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        ids.add(blends.get(blends.size() - 1).getLetter());

        return;

    }

    /**
     * Get a word of the same group sharing only the first sound class.
     */
    private void addFirstFoilBlend(Match entry, List<Match> blends, DaoSession daoSession, List<String> ids) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.SoundClass3.notEq(entry.getSoundClass3()),
                        MatchDao.Properties.SoundClass2.notEq(entry.getSoundClass2()),
                        MatchDao.Properties.SoundClass1.eq(entry.getSoundClass1()),
                        MatchDao.Properties.Group.eq(entry.getGroup()),
                        MatchDao.Properties.Letter.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        blends.addAll(list);

        if (blends.isEmpty()) {
            return;
        }

        ids.add(blends.get(blends.size() - 1).getLetter());

    }

    @Override
    protected List<Match> generateConsonants(DaoSession daoSession, PlayMatch match, Match entry) {
        // Consonants use the same letter-excluding round picker as blends.
        return generateBlends(daoSession, match, entry);
    }

    @Override
    protected List<Match> generateVowels(DaoSession daoSession, PlayMatch match, Match entry) {
        List<Match> vowels = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        // Ids exclude the entry and each queried pick. The table-based first pick is built here
        // rather than queried, so addFirstFoilVowel records 0 in its place.
        ids.add(entry.getId());

        // Each round adds the table foil, then one consonant-category entry, then one
        // blend-category entry. When both queries find a row, the first round fills the list to
        // FOIL_SIZE.
        while (vowels.size() <= FOIL_SIZE) {
            final int sizeBefore = vowels.size();

            addFirstFoilVowel(entry, vowels, daoSession, ids);

            if (!(vowels.size() < FOIL_SIZE)) {
                break;
            }

            addSecondFoilVowel(entry, vowels, daoSession, ids);

            if (!(vowels.size() < FOIL_SIZE)) {
                break;
            }

            addThirdFoilVowel(entry, vowels, daoSession, ids);

            if (!(vowels.size() < FOIL_SIZE)) {
                break;
            }

            // No more options
            if (vowels.size() == sizeBefore) {
                break;
            }
        }

        Collections.shuffle(vowels);

        return vowels;
    }

    /**
     * One random entry from the two blend categories that is not already used.
     */
    private void addThirdFoilVowel(Match entry, List<Match> vowels, DaoSession daoSession, List<Long> ids) {
        final String[] categoryArray = { "Blends 1", "Blends 2" };
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Category.in((Object[]) categoryArray),
                        MatchDao.Properties.Id.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        vowels.addAll(list);

        if (vowels.isEmpty()) {
            return;
        }

        ids.add(vowels.get(vowels.size() - 1).getId());

        return;
    }

    /**
     * One random entry from the two consonant categories that is not already used.
     */
    private void addSecondFoilVowel(Match entry, List<Match> vowels, DaoSession daoSession, List<Long> ids) {
        final String[] categoryArray = { "Consonants 1", "Consonants 2" };
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Category.in((Object[]) categoryArray),
                        MatchDao.Properties.Id.notIn(ids))
                .orderRaw("RANDOM()")
                .limit(1)
                .list();

        vowels.addAll(list);

        if (vowels.isEmpty()) {
            return;
        }

        ids.add(vowels.get(vowels.size() - 1).getId());

        return;
    }

    /**
     * Looks up the foils-table rows for the entry's letter and category and uses only the first.
     * Its easy foil is wrapped in a new Match that carries just the letter.
     */
    private void addFirstFoilVowel(Match entry, List<Match> vowels, DaoSession daoSession, List<Long> ids) {
        final List<MatchFoils> list = daoSession.getMatchFoilsDao().queryBuilder()
                .where(MatchFoilsDao.Properties.Letter.eq(entry.getLetter()),
                        MatchFoilsDao.Properties.Category.eq(entry.getCategory()))
                .list();

        Match match = new Match();
        match.setLetter(list.get(0).getEasyFoil());

        vowels.add(match);

        ids.add(0L);
    }
}
