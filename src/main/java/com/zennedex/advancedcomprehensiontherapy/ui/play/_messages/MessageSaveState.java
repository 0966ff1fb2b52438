/*
 * Event carrying a Bundle of saved state; the getter returns the same Bundle reference that was
 * passed in.
 */
package com.zennedex.advancedcomprehensiontherapy.ui.play._messages;

import android.os.Bundle;

public class MessageSaveState {

  private Bundle mSavedState;

  public MessageSaveState(Bundle mSavedState) {
    this.mSavedState = mSavedState;
  }

  public Bundle getSavedState() {
    return mSavedState;
  }
}
