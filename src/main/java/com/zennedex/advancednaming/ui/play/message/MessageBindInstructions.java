/*
 * Carries one String text set at construction and returned unchanged by getText.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindInstructions {
   private String text;

   public MessageBindInstructions(String text) {
      this.text = text;
   }

   public String getText() {
      return text;
   }
}
