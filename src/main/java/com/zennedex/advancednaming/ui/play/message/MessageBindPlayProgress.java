/*
 * Holds one int passed in as score_correct and returned unchanged by getmScoreCorrect; no range
 * check is applied.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindPlayProgress {
   private int mScoreCorrect;

   public MessageBindPlayProgress(int score_correct) {
      this.mScoreCorrect = score_correct;
   }

   public int getmScoreCorrect() {
      return mScoreCorrect;
   }
}
