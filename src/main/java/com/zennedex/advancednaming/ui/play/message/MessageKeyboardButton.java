/*
 * Holds the Android TextView passed in, and getEditText returns that same object rather than a
 * copy. Changes made through it therefore reach the live view.
 */
package com.zennedex.advancednaming.ui.play.message;

import android.widget.TextView;

/*KEYBOARD*/
public class MessageKeyboardButton {
   private TextView editText;

   public MessageKeyboardButton(TextView editText) {
      this.editText = editText;
   }

   public TextView getEditText() {
      return editText;
   }
}
