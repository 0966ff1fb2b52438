/*
 * Carries one int record state, taken from the record_type argument and returned by
 * getmRecordState without validation.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageBindRecording {
   private int mRecordState;

   public MessageBindRecording(int record_type) {
      mRecordState = record_type;
   }

   public int getmRecordState() {
      return mRecordState;
   }
}
