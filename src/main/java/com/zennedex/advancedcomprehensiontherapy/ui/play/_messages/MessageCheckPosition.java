/*
 * Event that hands the check button view to subscribers, plus an overlay flag that can change
 * after construction.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.view.View;

public class MessageCheckPosition {

  private View mCheckButton;
  /**
   * Starts false; only the setter changes it.
   */
  private boolean checkOverlay = false;

  public MessageCheckPosition(View mCheckButton) {
    this.mCheckButton = mCheckButton;
  }

  public View getCheckButton() {
    return mCheckButton;
  }

  public boolean isCheckOverlay() {
    return checkOverlay;
  }

  public void setCheckOverlay(boolean checkOverlay) {
    this.checkOverlay = checkOverlay;
  }
}
