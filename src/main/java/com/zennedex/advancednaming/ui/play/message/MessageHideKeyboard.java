/*
 * Carries one boolean animated, fixed in the constructor and read back through isAnimated.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageHideKeyboard {
   private boolean animated;

   public MessageHideKeyboard(boolean animated) {
      this.animated = animated;
   }

   public boolean isAnimated() {
      return animated;
   }
}
