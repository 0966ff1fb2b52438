package com.zennedex.advancedcomprehensiontherapy._messages.tts;

/**
 * TTS Event stop reading.
 *
 */
public class MessageStopTTS {}
