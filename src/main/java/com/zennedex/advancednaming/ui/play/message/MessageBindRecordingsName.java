/*
 * Holds a single String category set in the constructor and returned as is by getCategory.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindRecordingsName {
   private String category;

   public MessageBindRecordingsName(String category) {
      this.category = category;
   }

   public String getCategory() {
      return category;
   }
}
