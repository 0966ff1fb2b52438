/*
 * Request to speak text again, with a flag for slow playback; the bottom bars post it from their
 * repeat buttons.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class OnRepeatMessage {

  private String text;
  private boolean slowly;

  public OnRepeatMessage(String text, boolean slowly) {
    this.text = text;
    this.slowly = slowly;
  }

  public String getText() {
    return text;
  }

  public boolean isSlowly() {
    return slowly;
  }
}
