/*
 * Empty EventBus event posted when a recording reaches its time limit.
 */
package com.zennedex.advancedcomprehensiontherapy.utils.recordings._messages;

public class MessageStopRecording {
}
