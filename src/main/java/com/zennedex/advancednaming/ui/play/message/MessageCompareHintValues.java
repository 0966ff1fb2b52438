package com.zennedex.advancednaming.ui.play.message;

/*COMPARE_BROWSE*/
public class MessageCompareHintValues {
   private String word1;
   private String word2;

   /**
    * The two words shown as hints under the left and right pictures.
    */
   public MessageCompareHintValues(String word1, String word2) {
      this.word1 = word1;
      this.word2 = word2;
   }

   public String getWord1() {
      return word1;
   }

   public String getWord2() {
      return word2;
   }
}
