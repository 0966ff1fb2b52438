/*
 * Holds one String rating set at construction and returned unchanged by getRating.
 */
package com.zennedex.advancednaming.ui.play.message;

/*SENTENCE*/
public class MessageSetRating {
   private String rating;

   public MessageSetRating(String rating) {
      this.rating = rating;
   }

   public String getRating() {
      return rating;
   }
}
