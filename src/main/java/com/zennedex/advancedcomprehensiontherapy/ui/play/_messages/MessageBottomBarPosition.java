/*
 * Event that hands subscribers the task text view and the repeat controls view; both references
 * are fixed at construction.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.view.View;

public class MessageBottomBarPosition {

  /**
   * Null when posted by the listen bar, which has no task text view.
   */
  private View mTextView;
  private View mRepeatView;

  public MessageBottomBarPosition(View mTextView, View mRepeatView) {
    this.mTextView = mTextView;
    this.mRepeatView = mRepeatView;
  }

  public View getTextView() {
    return mTextView;
  }

  public View getRepeatView() {
    return mRepeatView;
  }
}
