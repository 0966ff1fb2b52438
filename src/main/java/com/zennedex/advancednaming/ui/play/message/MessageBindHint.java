/*
 * Wraps one boolean visibility, assigned in the constructor and exposed only through
 * getVisibility; nothing changes it afterwards.
 */
package com.zennedex.advancednaming.ui.play.message;

/*HINT*/
public class MessageBindHint {
   private boolean visibility;

   public MessageBindHint(boolean visibility) {
      this.visibility = visibility;
   }

   public boolean getVisibility() {
      return visibility;
   }
}
