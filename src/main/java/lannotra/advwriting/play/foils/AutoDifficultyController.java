/*
 * Tracks runs of correct and incorrect answers to move a difficulty level between 1 and 3,
 * starting at 2, and uses that level to build foils for a play match. Callers report each result
 * through onScored. bindFoils then stamps the current level on the match and fills in the foil
 * string from the generator for that level. The three counters go into and come back out of an
 * Android Bundle, so a host can keep them across recreation.
 */
package lannotra.advwriting.play.foils;

import android.os.Bundle;
import android.text.TextUtils;

import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.Match;
import lannotra.advwriting.database.dao.PlayMatch;

public class AutoDifficultyController {

    public static final String ARG_CORRECT_ANSWERED = "ARG_CORRECT_ANSWERED";
    public static final String ARG_INCORRECT_ANSWERED = "ARG_INCORRECT_ANSWERED";
    public static final String ARG_CURRENT_DIFFICULTY = "ARG_CURRENT_DIFFICULTY";

    /**
     * Number of answers in a row needed to step the level up or down.
     */
    public static final int TRIALS_DIFFICULTY_CHANGE = 3;

    private int correctAnswered = 0;
    private int incorrectAnswered = 0;
    private int currentDifficulty = 2;

    /**
     * A correct answer resets the wrong streak and a wrong answer resets the correct streak, so
     * only unbroken runs count. Example: at level 2, three correct in a row raise it to 3 and
     * reset the count. Further correct answers at level 3 only keep counting, because the upper
     * bound blocks another step.
     */
    public void onScored(boolean correct) {
        if (correct) {
            correctAnswered++;
            incorrectAnswered = 0;
            if (correctAnswered >= TRIALS_DIFFICULTY_CHANGE && currentDifficulty < 3) {
                currentDifficulty++;
                correctAnswered = 0;
            }
        } else {
            incorrectAnswered++;
            correctAnswered = 0;
            if (incorrectAnswered >= TRIALS_DIFFICULTY_CHANGE && currentDifficulty > 1) {
                currentDifficulty--;
                incorrectAnswered = 0;
            }
        }
    }

    public void onSaveState(Bundle state) {
        state.putInt(ARG_CORRECT_ANSWERED, correctAnswered);
        state.putInt(ARG_INCORRECT_ANSWERED, incorrectAnswered);
        state.putInt(ARG_CURRENT_DIFFICULTY, currentDifficulty);
    }

    /**
     * A null bundle leaves the current values as they are.
     */
    public void onRestoreState(Bundle state) {
        if (state == null) {
            return;
        }

        correctAnswered = state.getInt(ARG_CORRECT_ANSWERED);
        incorrectAnswered = state.getInt(ARG_INCORRECT_ANSWERED);
        currentDifficulty = state.getInt(ARG_CURRENT_DIFFICULTY);

    }

    /**
     * Foils are generated at most once per match, because a non-empty foil string makes this a
     * no-op. The difficulty kept on the match is therefore the level in force when it was first
     * bound.
     */
    public void bindFoils(DaoSession daoSession, PlayMatch match, Match entry) {
        if (!TextUtils.isEmpty(match.getFoils())){
            // Already processed
            return;
        }

        final BaseFoilGenerator generator = getFoilGenerator();

        match.setDifficulty(currentDifficulty);
        match.setFoils(generator.generateMatch(daoSession, match, entry));
    }

    /**
     * Levels 1, 2 and 3 select the easy, medium and hard generators.
     */
    private BaseFoilGenerator getFoilGenerator() {
        switch (currentDifficulty) {
            case 1:
                return new EasyFoilGenerator();
            case 2:
                return new MediumFoilGenerator();
            case 3:
                return new HardFoilGenerator();
            default:
                return null;
        }
    }
}
