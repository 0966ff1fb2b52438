/*
 * Turns an entry into a comma-separated string of foil letters for a play match. generateMatch
 * asks getMatch for a list, and getMatch picks one of four subclass hooks by the entry's group.
 * generateMatch then shuffles that list and joins each foil's letter. addFoils is a shared
 * fallback that tops a list up with random members of the same group whose ids are not yet used.
 */
package lannotra.advwriting.play.foils;

import java.util.Collections;
import java.util.List;

import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.MatchDao;
import lannotra.advwriting.database.dao.PlayMatch;

public abstract class BaseFoilGenerator {

    /**
     * Separator placed between foil letters in the generated string.
     */
    public static final String LIST_SEPARATOR = ",";
    protected static final String GROUP_BLENDS = "Blends";
    protected static final String GROUP_VOWELS = "Vowels";
    protected static final String GROUP_CONSONANTS = "Consonants";
    /**
     * Target number of foils per entry; the query limits are derived from it.
     */
    protected static final int FOIL_SIZE = 3;

    /**
     * Example: foils with letters a, b, c may come out as "c,a,b". An empty list yields an empty
     * string, since the trailing separator is removed only when something was appended.
     */
    public String generateMatch(DaoSession daoSession, PlayMatch match, Match entry) {
        final List<Match> foils = getMatch(daoSession, match, entry);

        final StringBuilder generatedFoils = new StringBuilder();
        Collections.shuffle(foils);
        for (Match foil : foils) {
           generatedFoils.append(foil.getLetter())
                   .append(LIST_SEPARATOR);
        }
        if (generatedFoils.length() > 0) {
            generatedFoils.deleteCharAt(generatedFoils.length() - 1);
        }
        return generatedFoils.toString();
    }

    /**
     * Any group other than the three named ones, including null, falls through to generateLetters.
     */
    protected List<Match> getMatch(DaoSession daoSession, PlayMatch match, Match entry) {
        if (GROUP_BLENDS.equals(entry.getGroup())) {
            return generateBlends(daoSession, match, entry);
        } else if (GROUP_VOWELS.equals(entry.getGroup())) {
            return generateVowels(daoSession, match, entry);
        } else if (GROUP_CONSONANTS.equals(entry.getGroup())) {
            return generateConsonants(daoSession, match, entry);
        }

        return generateLetters(daoSession, match, entry);
    }

    /**
     * Asks for only FOIL_SIZE minus the current size, so a list holding 1 foil gets at most 2
     * more. Callers put the entry's own id in usedIds so it is never picked as its own foil.
     */
    protected void addFoils(Match entry, List<Match> foils, DaoSession daoSession, List<Long> usedIds) {
        final List<Match> list = daoSession.getMatchDao().queryBuilder()
                .where(MatchDao.Properties.Group.eq(entry.getGroup()),
                        MatchDao.Properties.Id.notIn(usedIds))
                .orderRaw("RANDOM()")
                .limit(FOIL_SIZE - foils.size())
                .list();

        foils.addAll(list);
    }

    protected abstract List<Match> generateLetters(DaoSession daoSession, PlayMatch match, Match entry);

    protected abstract List<Match> generateBlends(DaoSession daoSession, PlayMatch match, Match entry);

    protected abstract List<Match> generateVowels(DaoSession daoSession, PlayMatch match, Match entry);

    protected abstract List<Match> generateConsonants(DaoSession daoSession, PlayMatch match, Match entry);

}
