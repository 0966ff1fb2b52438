/*
 * Pairs a boolean deleteFile flag with a long millisecond value. Both are fixed at construction
 * and read back through their getters, and the long is stored without any range check.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageResetClick {
   private boolean deleteFile;
   private long miliseconds;

   public MessageResetClick(boolean deleteFile, long miliSeconds) {
      this.deleteFile = deleteFile;
      this.miliseconds = miliSeconds;
   }

   public boolean isDeleteFile() {
      return deleteFile;
   }

   public long getMiliseconds() {
      return miliseconds;
   }
}
