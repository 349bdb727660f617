/*
 * Factories for CornerSize: percent converts its int to float for PercentCornerSize, and absolute
 * wraps a float in AbsoluteCornerSize.
 */
package app.ui.shape;

import app.strings.TextDecoder;

public abstract class CornerSizes {
   private static final CornerSize zeroSize;

   static {
      // Reports 0 pixels for any size and density.
      zeroSize = new CornerSize() {
         @Override
         public float toPx(long size, X0.d_2 density) {
            return 0f;
         }

         @Override
         public String toString() {
            return TextDecoder.decode("jh65");
         }
      };
   }

   public static final CornerSize percent(int percent) {
      return new PercentCornerSize(((float)percent));
   }

   public static final CornerSize absolute(float size) {
      return new AbsoluteCornerSize(size, null);
   }
}
