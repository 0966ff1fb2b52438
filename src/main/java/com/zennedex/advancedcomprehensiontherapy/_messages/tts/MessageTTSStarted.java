package com.zennedex.advancedcomprehensiontherapy._messages.tts;

/**
 * Event when TTS started reading.
 *
 */
public class MessageTTSStarted {
}
