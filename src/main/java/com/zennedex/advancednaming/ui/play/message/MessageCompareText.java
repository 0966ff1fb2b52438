/*
 * Holds a single boolean visible that is set at construction and read back through isVisible;
 * nothing changes it later.
 */
package com.zennedex.advancednaming.ui.play.message;

/*COMPARE_BROWSE*/
public class MessageCompareText {
   private boolean visible;

   public MessageCompareText(boolean visible) {
      this.visible = visible;
   }

   public boolean isVisible() {
      return visible;
   }
}
