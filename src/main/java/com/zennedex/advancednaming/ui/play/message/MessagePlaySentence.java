/*
 * Holds one int position set in the constructor and returned by getPosition, with no range check.
 */
package com.zennedex.advancednaming.ui.play.message;

/*SENTENCE*/
public class MessagePlaySentence {
   private int position;

   public MessagePlaySentence(int position) {
      this.position = position;
   }

   public int getPosition() {
      return position;
   }
}
