/*
 * Holds a single boolean visible, fixed at construction and read back by isVisible, with no way to
 * change it.
 */
package com.zennedex.advancednaming.ui.play.message;

/*TEXT HINT state*/
public class MessageBindHintVisible {
   private boolean visible;

   public MessageBindHintVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean isVisible() {
      return visible;
   }
}
