/*
 * Event carrying a single boolean, exposed through isShowed and fixed at construction.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class MessageDialog {

  private boolean val;

  public MessageDialog(boolean val) {
    this.val = val;
  }

  public boolean isShowed() {
    return val;
  }
}
