/*
 * Event that hands the record button view to subscribers; the reference is set at construction and
 * returned by its getter.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.view.View;

public class MessageRecordPosition {

  private View mRecordButton;

  public MessageRecordPosition(View mRecordButton) {
    this.mRecordButton = mRecordButton;
  }

  public View getRecordButton() {
    return mRecordButton;
  }
}
