/*
 * Carries one String text that is fixed in the constructor and returned by getText.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageFoilFragment {
   private String text;

   public MessageFoilFragment(String text) {
      this.text = text;
   }

   public String getText() {
      return text;
   }
}
