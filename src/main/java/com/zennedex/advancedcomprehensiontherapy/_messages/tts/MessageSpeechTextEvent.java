/*
 * Holds the text to read plus initial, repeat and rate-binding flags. The two constructors differ
 * only in the repeat flag, which defaults to false, and setNeedBindRate returns the same object so
 * it can be chained after either constructor.
 */
package com.zennedex.advancedcomprehensiontherapy._messages.tts;

/**
 * TTS Event start reading.
 *
 */
public class MessageSpeechTextEvent {
    private String mText;
    private boolean mIsInitial;
    /**
     * Stays false unless setNeedBindRate is called; neither constructor sets it.
     */
    private boolean mNeedBindRate;
    private boolean mIsRepeat;

    public MessageSpeechTextEvent(String text, boolean isInitial) {
        mText = text;
        mIsInitial = isInitial;
        mIsRepeat = false;
    }

    public MessageSpeechTextEvent(String text, boolean isInitial, boolean isRepeat) {
        mText = text;
        mIsInitial = isInitial;
        mIsRepeat = isRepeat;
    }

    public MessageSpeechTextEvent setNeedBindRate(boolean needBindRate) {
        this.mNeedBindRate = needBindRate;
        return this;
    }

    public String getText() {
        return mText;
    }

    public boolean isInitial() {
        return mIsInitial;
    }

    public boolean isNeedBindRate() {
        return mNeedBindRate;
    }

    public boolean isRepeat() {
        return mIsRepeat;
    }
}
