/*
 * Chooses three distractor ("foil") matches for a target Match at medium difficulty, with separate
 * rules for letters, blends, consonants and vowels. Each generate method puts the target's id in
 * an exclusion list, then runs its levels in order in passes. Each level queries the match table
 * for one random row that passes its filters and whose id is not excluded, and it records that
 * row's id so later queries skip it. Letters and blends stop at three foils or after a pass that
 * adds nothing, so they may return fewer than three. The result is shuffled before it is returned.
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

public class MediumFoilGenerator extends BaseFoilGenerator {

    /**
     * Each pass checks the count after every level, so the list never grows past three. For
     * example, if level one finds nothing and levels two and three each find one, the first pass
     * yields two foils, and the second pass ends after its first successful query.
     */
    @Override
    protected List<Match> generateLetters(DaoSession daoSession, PlayMatch currentPlayMatch, Match currentMatch) {
        List<Match> l = new ArrayList<>();

        // Seeding the list with the target's id keeps the target out of every foil query.
        List<Long> matchIds = new ArrayList<>();
        matchIds.add(currentMatch.getId());
        do {
            int sizeBefore = l.size();
            // same name class, different visual class
            addFirstFoilLetter(currentMatch, l, daoSession, matchIds);

            // different name class, visual class matching the name class
            if (l.size() < 3) {
                addSecondFoilLetter(currentMatch, l, daoSession, matchIds);
            } else {
                break;
            }

            // all others
            if (l.size() < 3) {
                addThirdFoilLetter(currentMatch, l, daoSession, matchIds);
            } else {
                break;
            }
            // A pass that added nothing means every level is exhausted under its filters; without
            // this check the loop would repeat the same empty queries forever.
            if (l.size() == sizeBefore) {
                break;
            }
        } while (l.size() < 3);

        // The shuffle hides the level order in which the list was filled.
        Collections.shuffle(l);
        return l;
    }

    /**
     * Level three takes a match from the same group whose LcVisualClass and name class both differ
     * from the target's.
     */
    private void addThirdFoilLetter(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        int sizeBefore = l.size();

        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.LcVisualClass.notEq(match.getLcVisualClass()),
                MatchDao.Properties.NameClass.notEq(match.getNameClass())
                , MatchDao.Properties.Id.notIn(matchIds),
                MatchDao.Properties.Group.eq(match.getGroup())).orderRaw("RANDOM()").limit(1).list());
        // Comparing sizes records an id only when the query actually returned a row.
        if (l.size() > sizeBefore) {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }

    /**
     * Level two takes a match from the same group with a different name class whose LcVisualClass
     * equals the target's name class.
     */
    private void addSecondFoilLetter(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        int sizeBefore = l.size();

        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.NameClass
                        .notEq(match.getNameClass()),
                MatchDao.Properties.LcVisualClass.eq(match.getNameClass()),
                MatchDao.Properties.Id
                        .notIn(matchIds),
                MatchDao.Properties.Group
                        .eq(match.getGroup())).orderRaw("RANDOM()").limit(1).list());
        if (l.size() > sizeBefore) {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }

    /**
     * Level one takes a match from the same group with the same name class whose LcVisualClass
     * differs from the target's name class, not from the target's own LcVisualClass.
     */
    private void addFirstFoilLetter(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        int sizeBefore = l.size();

        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.NameClass
                        .eq(match.getNameClass()),
                MatchDao.Properties.LcVisualClass.notEq(match.getNameClass())
                ,
                MatchDao.Properties.Group
                        .eq(match.getGroup()),
                MatchDao.Properties.Id
                        .notIn(matchIds)).orderRaw("RANDOM()").limit(1).list());
        if (l.size() > sizeBefore) {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }


    /**
     * This uses the same pass loop as generateLetters, with sound classes in place of the name and
     * visual classes.
     */
    @Override
    protected List<Match> generateBlends(DaoSession daoSession, PlayMatch currentPlayMatch, Match currentMatch) {
        List<Match> l = new ArrayList<>();
        List<Long> matchIds = new ArrayList<>();

        matchIds.add(currentMatch.getId());
        do {
            int sizeBefore = l.size();
            // Level 1: same group, same first sound, different second and third sound
            addFirstFoilBlend(currentMatch, l, daoSession, matchIds);

            // Level 2 : same group, different first sound, same second sound
            if (l.size() < 3) {
                addSecondFoilBlend(currentMatch, l, daoSession, matchIds);
            } else {
                break;
            }

            // level 3 : Random, same category only
            if (l.size() < 3) {
                addThirdFoilBlend(currentMatch, l, daoSession, matchIds);
            } else {
                break;
            }
            if (l.size() == sizeBefore) {
                break;
            }
        } while (l.size() < 3);

        Collections.shuffle(l);
        return l;
    }

    /**
     * Level three takes any match of the target's category, in any group, which makes it the
     * widest fallback.
     */
    private void addThirdFoilBlend(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.Category
                        .eq(match.getCategory()),
                MatchDao.Properties.Id
                        .notIn(matchIds)).orderRaw("RANDOM()").limit(1).list());
        // This tests whether l is empty rather than whether it grew, so once l holds a foil, an
        // empty result re-adds the last foil's id; a repeated id leaves the notIn filter
        // unchanged.
        if (l.isEmpty()) {
            return;
        } else {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }

    /**
     * Level two takes a match from the same group with a different first sound class and the same
     * second sound class.
     */
    private void addSecondFoilBlend(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.Group
                        .eq(match.getGroup()),
                MatchDao.Properties.SoundClass1
                        .notEq(match.getSoundClass1()),
                MatchDao.Properties.SoundClass2
                        .eq(match.getSoundClass2()),
                MatchDao.Properties.Id
                        .notIn(matchIds)).orderRaw("RANDOM()").limit(1).list());
        if (l.isEmpty()) {
            return;
        } else {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }

    /**
     * Level one takes a match from the same group with the same first sound class and different
     * second and third sound classes.
     */
    private void addFirstFoilBlend(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.SoundClass3
                        .notEq(match.getSoundClass3()),
                MatchDao.Properties.SoundClass2
                        .notEq(match.getSoundClass2()),
                MatchDao.Properties.SoundClass1
                        .eq(match.getSoundClass1()),
                MatchDao.Properties.Group
                        .eq(match.getGroup()),
                MatchDao.Properties.Id
                        .notIn(matchIds)).orderRaw("RANDOM()").limit(1).list());
        if (l.isEmpty()) {
            return;
        } else {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }


    /**
     * Consonants use exactly the blend levels and filters.
     */
    @Override
    protected List<Match> generateConsonants(DaoSession daoSession, PlayMatch currentPlayMatch, Match currentMatch) {
        return generateBlends(daoSession, currentPlayMatch, currentMatch);
    }

    /**
     * Each pass adds the two table foils first and then one random consonant, so when the
     * consonant query succeeds the first pass already reaches three (2 + 1).
     */
    @Override
    protected List<Match> generateVowels(DaoSession daoSession, PlayMatch currentPlayMatch, Match currentMatch) {
        List<Match> l = new ArrayList<>();
        List<Long> matchIds = new ArrayList<>();

        matchIds.add(currentMatch.getId());
        do {
            int sizeBefore = l.size();

            // look up foils in table
            addTableFoilVowel(currentMatch, l, daoSession, matchIds);

            // random consonant
            if (l.size() < 3) {
                addThirdFoilVowel(currentMatch, l, daoSession, matchIds);
            } else {
                break;
            }
            if (l.size() == sizeBefore) {
                break;
            }
        } while (l.size() < 3);

        Collections.shuffle(l);
        return l;
    }

    /**
     * Picks one random match from either consonant category, regardless of group.
     */
    private void addThirdFoilVowel(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        String[] consonants = {"Consonants 1", "Consonants 2"};

        l.addAll(daoSession.getMatchDao().queryBuilder().where(MatchDao.Properties.Category
                        .in(consonants),
                MatchDao.Properties.Id
                        .notIn(matchIds)).orderRaw("RANDOM()").limit(1).list());
        if (l.isEmpty()) {
            return;
        } else {
            matchIds.add(l.get(l.size() - 1).getId());
        }
    }

    /**
     * Reads the medium and easy foils for this letter and category from the MatchFoils table and
     * wraps each in a new Match that carries only a letter. At least one row must match, because
     * get(0) on an empty result throws IndexOutOfBoundsException; any extra rows are ignored.
     */
    private void addTableFoilVowel(Match match, List<Match> l, DaoSession daoSession, List<Long> matchIds) {
        MatchFoils matchFoils = daoSession.getMatchFoilsDao().queryBuilder().where(MatchFoilsDao.Properties
                        .Letter
                        .eq(match.getLetter()),
                MatchFoilsDao.Properties.Category
                        .eq(match.getCategory())).list().get(0);

        Match matchMediumFoil = new Match();
        matchMediumFoil.setLetter(matchFoils.getMediumFoil());
        l.add(matchMediumFoil);

        Match matchEasyFoil = new Match();
        matchEasyFoil.setLetter(matchFoils.getEasyFoil());
        l.add(matchEasyFoil);

        matchIds.add(0L);
    }

}
