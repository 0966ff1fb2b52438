package com.zennedex.advancednaming.ui.settings;

/**
 * Posted by {@link TextToSpeechPresenter} when the text to speech engine reports that
 * the voice data for the chosen language is missing.
 */
public class MessageInstallVoice {
    /**
     * Carries no data; subscribers react only to the event's type.
     */
    public MessageInstallVoice() {
    }
}
