/*
 * Carries one signed int delta that is fixed at construction and returned by getDelta; any int,
 * including zero, is accepted.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTrialPosition {
   private int delta;

   public MessageTrialPosition(int delta) {
      this.delta = delta;
   } //если отрицательный -- moveback

   public int getDelta() {
      return delta;
   }
}
