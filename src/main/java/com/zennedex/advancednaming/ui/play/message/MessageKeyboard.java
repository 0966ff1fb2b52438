/*
 * Carries one boolean isOpened, fixed at construction and read through isOpened, with no setter.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageKeyboard {
   private boolean isOpened;

   public MessageKeyboard(boolean isOpened) {
      this.isOpened = isOpened;
   }

   public boolean isOpened() {
      return isOpened;
   }
}
