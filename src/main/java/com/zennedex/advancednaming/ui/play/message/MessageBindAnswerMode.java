/*
 * Carries one boolean that is set once in the constructor and read back through isAnwerMode; no
 * setter exists.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindAnswerMode {
   private boolean isAnwerMode;

   public MessageBindAnswerMode(boolean isAnwerMode) {
      this.isAnwerMode = isAnwerMode;
   }

   public boolean isAnwerMode() {
      return isAnwerMode;
   }
}
