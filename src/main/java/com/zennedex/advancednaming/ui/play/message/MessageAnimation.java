/*
 * Holds an int pos and a boolean forse. Both are fixed at construction because there are no
 * setters, and being Serializable lets instances go through Java serialization.
 */
package com.zennedex.advancednaming.ui.play.message;

import java.io.Serializable;

public class MessageAnimation implements Serializable {
   private int pos;
   private boolean forse;

   public MessageAnimation(int pos, boolean forse) {
      this.pos = pos;
      this.forse = forse;
   }

   public int getPos() {
      return pos;
   }

   public boolean isForse() {
      return forse;
   }
}
