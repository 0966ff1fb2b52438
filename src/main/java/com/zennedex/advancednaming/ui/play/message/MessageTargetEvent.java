/*
 * Carries one String text, taken from the constructor's next argument and returned by getText.
 */
package com.zennedex.advancednaming.ui.play.message;

/*TARGET*/
public class MessageTargetEvent {
   private String text;

   public MessageTargetEvent(String next) {
      this.text = next;
   }

   public String getText() {
      return text;
   }
}
