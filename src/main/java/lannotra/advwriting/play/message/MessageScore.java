/*
 * Holds the correct and incorrect counts, set once; ToolbarMatch writes each count as decimal text
 * into its own score view.
 */
package lannotra.advwriting.play.message;

public class MessageScore {
    private int mCorrectScore;
    private int mIncorrectScore;

    public MessageScore(int scoreCorrect, int scoreIncorrect) {
        mCorrectScore = scoreCorrect;
        mIncorrectScore = scoreIncorrect;
    }

    public int getmCorrectScore() {
        return mCorrectScore;
    }

    public int getmIncorrectScore() {
        return mIncorrectScore;
    }
}
