/*
 * Carries no data: an event in the tts package whose class alone is the message.
 */
package com.zennedex.advancedcomprehensiontherapy._messages.tts;

public class MessageInstallVoice {
}
