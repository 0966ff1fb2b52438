/*
 * Holds one int id set in the constructor and returned by getId.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageTargetClick {
   private int id;

   public MessageTargetClick(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }
}
