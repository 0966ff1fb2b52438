/*
 * Scoring event carrying three flags: whether to animate the hint, whether the answer was wrong
 * after a hint, and whether task words should be highlighted.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

public class MessageScored {

  private boolean mIsAnimateHint;
  private boolean mIsWrongAfterHint;
  private boolean mIsNeedHighlightWords;


  /**
   * Leaves the highlight flag false, so the both-mode bottom bar skips highlighting for messages
   * built this way.
   */
  public MessageScored(boolean mIsAnimateHint, boolean mIsWrongAfterHint) {
    this.mIsAnimateHint = mIsAnimateHint;
    this.mIsWrongAfterHint = mIsWrongAfterHint;
  }

  public MessageScored(boolean mIsAnimateHint, boolean mIsWrongAfterHint, boolean mIsNeedHighlightWords) {
    this.mIsAnimateHint = mIsAnimateHint;
    this.mIsWrongAfterHint = mIsWrongAfterHint;
    this.mIsNeedHighlightWords = mIsNeedHighlightWords;
  }

  public boolean isAnimateHint() {
    return mIsAnimateHint;
  }

  public boolean isWrongAfterHint() {
    return mIsWrongAfterHint;
  }

  public boolean isNeedHighlightWords() {
    return mIsNeedHighlightWords;
  }
}
