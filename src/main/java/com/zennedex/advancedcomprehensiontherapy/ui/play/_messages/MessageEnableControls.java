package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

/**
 * Event that turns the play screen's controls (back, toolbar home, bottom bar) on or off, e.g.
 * while the task is being spoken.
 */
public class MessageEnableControls {

  boolean isEnabled;

  public MessageEnableControls(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public boolean isEnabled() {
    return isEnabled;
  }
}
