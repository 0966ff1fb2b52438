/*
 * Holds one String name, taken from the category_name argument and returned by getName.
 */
package com.zennedex.advancednaming.ui.play.message;

/*CATEGORY*/
public class MessageCategoryName {
   private String name;

   public MessageCategoryName(String category_name) {
      this.name = category_name;
   }

   public String getName() {
      return name;
   }
}
