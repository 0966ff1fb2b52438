/*
 * Carries one answer outcome, whether the question was answered correctly, fixed at construction.
 */
package lannotra.advreading.ui.play.question;

public class MessagePlayAnswer {

    public MessagePlayAnswer(boolean correctAnswered) {
        mCorrectAnswered = correctAnswered;
    }

    private boolean mCorrectAnswered;

    public boolean isCorrectAnswered() {
        return mCorrectAnswered;
    }
}
