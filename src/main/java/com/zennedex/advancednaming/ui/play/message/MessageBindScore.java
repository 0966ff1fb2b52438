/*
 * Bundles three int counts (correct, incorrect and repeat) into final fields that are set once and
 * each read through its own getter. Arguments map by position, so swapping two of them compiles
 * but mislabels the counts.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindScore {
   private final int mScoreCorrect;
   private final int mScoreIncorrect;
   private final int mScoreRepeat;

   public MessageBindScore(int correct, int incorrect, int repeat) {
      mScoreCorrect = correct;
      mScoreIncorrect = incorrect;
      mScoreRepeat = repeat;
   }

   public int getmScoreCorrect() {
      return mScoreCorrect;
   }

   public int getmScoreIncorrect() {
      return mScoreIncorrect;
   }

   public int getmScoreRepeat() {
      return mScoreRepeat;
   }
}
