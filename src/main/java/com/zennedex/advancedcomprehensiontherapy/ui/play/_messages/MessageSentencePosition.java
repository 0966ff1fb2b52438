/*
 * Event that hands the sentence view to subscribers; the reference is stored at construction and
 * returned unchanged.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.view.View;

public class MessageSentencePosition {

  private View mSentenceView;

  public MessageSentencePosition(View mSentenceView) {
    this.mSentenceView = mSentenceView;
  }

  public View getSentenceView() {
    return mSentenceView;
  }
}
