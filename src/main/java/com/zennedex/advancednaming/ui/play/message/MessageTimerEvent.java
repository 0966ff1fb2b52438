/*
 * Carries one long millisecond count, stored in miliSeconds and returned unchanged by
 * getMilliseconds.
 */
package com.zennedex.advancednaming.ui.play.message;

/*TIMER*/
public class MessageTimerEvent {
   private long miliSeconds;

   public MessageTimerEvent(long milliseconds) {
      this.miliSeconds = milliseconds;
   }

   public long getMilliseconds() {
      return miliSeconds;
   }
}
