/*
 * Holds a single boolean isTimerCounting that is set once in the constructor and exposed through
 * isTimerCounting; no setter exists.
 */
package com.zennedex.advancednaming.ui.play.message;

/*RECORDING BUTTON*/
public class MessageTimerControl {
   private boolean isTimerCounting;

   public MessageTimerControl(boolean isTimerCounting) {
      this.isTimerCounting = isTimerCounting;
   }

   public boolean isTimerCounting() {
      return isTimerCounting;
   }
}
