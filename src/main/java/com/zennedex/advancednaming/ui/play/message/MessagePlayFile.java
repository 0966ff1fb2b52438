/*
 * Holds one String file name, taken from the name argument and returned by getFileName.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayFile {
   private String fileName;

   public MessagePlayFile(String name) {
      this.fileName = name;
   }

   public String getFileName() {
      return fileName;
   }
}
