/*
 * Carries an integer delta; TextToSpeechPresenter stops speech on receiving it.
 */
package lannotra.advwriting.util.tts;

public class MessageTrialPosition {

    private int delta;

    public MessageTrialPosition(int d) {
        delta = d;
    }

    public int getDelta() {
        return delta;
    }
}
