package com.zennedex.advancedcomprehensiontherapy._messages.tts;

/**
 * Event when TTS ready for reading.
 *
 */
public class MessageTTSReady {
}
