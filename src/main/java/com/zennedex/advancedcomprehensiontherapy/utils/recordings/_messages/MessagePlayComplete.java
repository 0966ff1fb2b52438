/*
 * Empty EventBus event posted when a recording's playback finishes.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages;

public class MessagePlayComplete {
}
