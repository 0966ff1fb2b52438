/*
 * Carries one boolean isRight that is fixed at construction and read back through isRight.
 */
package com.zennedex.advancednaming.ui.play.message;

/*ANSWER PANEL*/
public class MessagePlayPool {
   private boolean isRight;

   public MessagePlayPool(boolean isRight) {
      this.isRight = isRight;
   }

   public boolean isRight() {
      return isRight;
   }
}
