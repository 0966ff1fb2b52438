package com.zennedex.advancednaming.ui.play.message;

/*PREV BUTTON*/
public class MessageBindPrevButton {
   private int mCurrentTrial;

   /**
    * Holds the current trial's index; at 0 there is no previous trial.
    */
   public MessageBindPrevButton(int currentTrial) {
      mCurrentTrial = currentTrial;
   }

   public int getCurrentTrial() {
      return mCurrentTrial;
   }
}
