/*
 * Holds text that TextToSpeechPresenter speaks on receipt, unless speech is already playing.
 */
package lannotra.advwriting.util.tts;

public class MessageSpeechTextEvent {

    private String mText;

    public MessageSpeechTextEvent(String message) {
        mText = message;
    }

    public String getText() {
        return mText;
    }
}
