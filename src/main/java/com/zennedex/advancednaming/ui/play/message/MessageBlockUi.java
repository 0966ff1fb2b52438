/*
 * Carries one boolean isBlocked that is fixed at construction and returned unchanged by isBlocked.
 */
package com.zennedex.advancednaming.ui.play.message;

/*BLOCK UI CONTROLS*/
public class MessageBlockUi {
   private boolean isBlocked;

   public MessageBlockUi(boolean isBlocked) {
      this.isBlocked = isBlocked;
   }

   public boolean isBlocked() {
      return isBlocked;
   }
}
