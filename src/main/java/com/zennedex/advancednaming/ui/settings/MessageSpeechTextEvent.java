package com.zennedex.advancednaming.ui.settings;

/**
 * Carries the text to be spoken by {@link TextToSpeechPresenter}, e.g. when the test button
 * in the settings is clicked.
 */
public class MessageSpeechTextEvent {

    private String mText;

    /**
     * The text is kept exactly as given; null is not rejected here.
     */
    public MessageSpeechTextEvent(String s) {
        mText = s;
    }

    public String getText() {
        return mText;
    }
}
