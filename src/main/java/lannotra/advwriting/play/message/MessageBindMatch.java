/*
 * Pairs a PlayMatch with a Match so both travel as one object; both references are set only in the
 * constructor and returned as they are.
 */
package lannotra.advwriting.play.message;

import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;

public class MessageBindMatch {
    private PlayMatch playMatch;
    private Match match;

    public MessageBindMatch(PlayMatch playMatch, Match match) {
        this.playMatch = playMatch;
        this.match = match;
    }

    public PlayMatch getPlayMatch() {
        return playMatch;
    }

    public Match getMatch() {
        return match;
    }
}
