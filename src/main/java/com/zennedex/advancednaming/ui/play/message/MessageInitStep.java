/*
 * Holds one int pos set at construction and returned unchanged by getPos.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageInitStep {
   private int pos;

   public MessageInitStep(int pos) {
      this.pos = pos;
   }

   public int getPos() {
      return pos;
   }
}
