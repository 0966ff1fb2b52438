/*
 * Event carrying a flag that the bottom bar copies into its repeat-enabled state, gating both
 * repeat actions.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class MessageEnableBottomControls {

  boolean isEnabled;

  public MessageEnableBottomControls(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public boolean isEnabled() {
    return isEnabled;
  }
}
