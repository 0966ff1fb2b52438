/*
 * Holds one int id fixed at construction and returned by getId.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayControlClick {
   private int id;

   public MessagePlayControlClick(int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }
}
