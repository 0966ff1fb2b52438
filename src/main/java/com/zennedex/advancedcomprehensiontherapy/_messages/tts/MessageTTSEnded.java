package com.zennedex.advancedcomprehensiontherapy._messages.tts;

/**
 * Event when TTS finished reading.
 *
 */
public class MessageTTSEnded {
}
