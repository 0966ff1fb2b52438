/*
 * Carries one String path that is set in the constructor and returned unchanged by getPath.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessagePlayAssetSound {
   private String path;

   public MessagePlayAssetSound(String path) {
      this.path = path;
   }

   public String getPath() {
      return path;
   }
}
