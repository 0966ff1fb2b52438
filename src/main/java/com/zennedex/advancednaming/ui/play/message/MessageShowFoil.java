/*
 * Carries an opened flag, an int pos and an int color. Two constructors let callers leave out the
 * color, in which case it keeps its initial value of -1.
 */
package com.zennedex.advancednaming.ui.play.message;

public class MessageShowFoil {
   private boolean isOpened;
   private int pos;
   private int color = -1;

   public MessageShowFoil(boolean isOpened, int pos) {
      this.isOpened = isOpened;
      this.pos = pos;
   }
   /**
    * Delegates to the two-argument constructor first so isOpened and pos are set in one place,
    * then replaces the -1 default with the given color.
    */
   public MessageShowFoil(boolean isOpened, int pos, int color) {
      this(isOpened, pos);
      this.color = color;
   }

   public boolean isOpened() {
      return isOpened;
   }

   public int getPos() {
      return pos;
   }

   public int getColor() {
      return color;
   }
}
