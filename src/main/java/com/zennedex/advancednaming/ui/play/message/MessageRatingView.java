/*
 * Holds an Android RadioGroup, and getmRatings returns that same instance. A receiver therefore
 * works on the live view and not on a copy.
 */
package com.zennedex.advancednaming.ui.play.message;

import android.widget.RadioGroup;

/*SENTENCE*/
public class MessageRatingView {
   private RadioGroup mRatings;

   public MessageRatingView(RadioGroup mRatings) {
      this.mRatings = mRatings;
   }

   public RadioGroup getmRatings() {
      return mRatings;
   }
}
