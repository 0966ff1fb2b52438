/*
 * Carries one String text, stored in mText and returned by getText.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageRecognition {
   private String mText;

   public MessageRecognition(String text) {
      mText = text;
   }

   public String getText() {
      return mText;
   }
}
