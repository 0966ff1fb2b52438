/*
 * Holds one boolean fade that is fixed at construction and read back through isFade.
 */
package com.zennedex.advancednaming.ui.play.message;

/*COUNTDOWN TEXT*/
public class MessageStopTimer {
   private boolean fade;

   public MessageStopTimer(boolean fade) {
      this.fade = fade;
   }

   public boolean isFade() {
      return fade;
   }
}
