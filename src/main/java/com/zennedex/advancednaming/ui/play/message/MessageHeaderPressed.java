/*
 * Holds one int id set at construction and returned by getId.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageHeaderPressed {
   private int id;

   public MessageHeaderPressed(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }
}
