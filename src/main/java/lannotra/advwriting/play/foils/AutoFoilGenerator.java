/*
 * Foil generator whose four group hooks each return a new empty list, so the shared generateMatch
 * yields an empty foil string for any entry.
 */
package lannotra.advwriting.play.foils;

import java.util.ArrayList;
import java.util.List;

import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;

public class AutoFoilGenerator extends BaseFoilGenerator{

    @Override
    protected List<Match> generateLetters(DaoSession session, PlayMatch playMatch, Match entry) {
        return new ArrayList<>();
    }

    @Override
    protected List<Match> generateBlends(DaoSession session, PlayMatch playMatch, Match entry) {
        return new ArrayList<>();
    }

    @Override
    protected List<Match> generateConsonants(DaoSession session, PlayMatch playMatch, Match entry) {
        return new ArrayList<>();
    }

    @Override
    protected List<Match> generateVowels(DaoSession session, PlayMatch playMatch, Match entry) {
        return new ArrayList<>();
    }
}
