/*
 * Empty event: its arrival alone is the signal, and it carries no data.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class MessageContinue {

  public MessageContinue() {
  }
}
