/*
 * Event that hands the hint button view to subscribers; the reference is fixed at construction.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.view.View;

public class MessageHintPosition {

  private View mHintButton;

  public MessageHintPosition(View mHintButton) {
    this.mHintButton = mHintButton;
  }

  public View getHintButton() {
    return mHintButton;
  }
}
