package com.zennedex.advancednaming.ui.play.message;

/*TIMER*/
public class MessageTimerEvent {
   private long miliSeconds;

   public MessageTimerEvent(long sec) {
      this.miliSeconds = sec;
   }

   /**
    * Returns the stored constructor value as is; no unit conversion takes place.
    */
   public long getSeconds() {
      return miliSeconds;
   }
}
