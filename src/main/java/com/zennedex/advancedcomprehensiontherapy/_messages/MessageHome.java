/*
 * Carries no data: an event whose class alone is the message.
 */
package com.zennedex.advancedcomprehensiontherapy._messages;

public class MessageHome {

    public MessageHome() {
    }
}
