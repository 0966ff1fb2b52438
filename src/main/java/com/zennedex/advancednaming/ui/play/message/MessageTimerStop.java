/*
 * Holds one long value, passed in as sec, stored in miliSeconds and returned by getMiliSeconds.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTimerStop {
   private long miliSeconds;

   public MessageTimerStop(long sec) {
      this.miliSeconds = sec;
   }

   public long getMiliSeconds() {
      return miliSeconds;
   }
}
