package com.zennedex.advancednaming.ui.play.message;

/*PREV BUTTON*/
public class MessageBindPrevButton {
   private int mBack;

   /**
    * The int is stored unchanged; this class gives it no range or meaning.
    */
   public MessageBindPrevButton(int back) {
      mBack = back;
   }

   public int getmBack() {
      return mBack;
   }
}
