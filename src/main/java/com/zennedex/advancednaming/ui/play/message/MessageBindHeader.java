/*
 * Carries a single String verb fixed at construction; a null argument is stored as given.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindHeader {
   private String verb;

   public MessageBindHeader(String verb) {
      this.verb = verb;
   }

   public String getVerb() {
      return verb;
   }
}
