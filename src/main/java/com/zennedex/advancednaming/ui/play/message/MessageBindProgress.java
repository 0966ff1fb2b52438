/*
 * Pairs a current value with a maximum, both ints fixed at construction. The constructor does not
 * check that curr lies between zero and max.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindProgress {
   private int curr;
   private int max;

   public MessageBindProgress(int curr, int max) {
      this.curr = curr;
      this.max = max;
   }

   public int getCurr() {
      return curr;
   }

   public int getMax() {
      return max;
   }
}
