/*
 * Helpers that build RoundedCornerShape instances from percent or absolute CornerSizes, plus one
 * shared default whose every corner is 50 percent.
 */
package app.ui.shape;

import X0.h_2;

public abstract class CornerShapes {
   private static final RoundedCornerShape defaultCorners;

   static {
      // Built once when the class loads; getDefaultCorners returns this same instance to every
      // caller.
      defaultCorners = CornerShapes.allPercent(50);
   }

   public static final RoundedCornerShape allPercent(int percent) {
      // Goes through CornerSizes.percent, so a percent outside 0..100 throws when
      // PercentCornerSize is constructed.
      return CornerShapes.allOf(CornerSizes.percent(percent));
   }

   public static final RoundedCornerShape allOf(CornerSize corner) {
      // Passes one CornerSize instance to all four corners rather than four copies.
      return new RoundedCornerShape(corner, corner, corner, corner);
   }

   public static final RoundedCornerShape allAbsolute(float size) {
      return CornerShapes.allOf(CornerSizes.absolute(size));
   }

   public static final RoundedCornerShape fromAbsolute(float topStart, float topEnd, float bottomEnd, float bottomStart) {
      return new RoundedCornerShape(CornerSizes.absolute(topStart), CornerSizes.absolute(topEnd), CornerSizes.absolute(bottomEnd), CornerSizes.absolute(bottomStart));
   }

   /**
    * Each set bit in mask replaces the passed corner with h_2.n(0): 1 topStart, 2 topEnd, 4
    * bottomEnd, 8 bottomStart. The marker is ignored here.
    */
   public static RoundedCornerShape fromAbsolute$default(float topStart, float topEnd, float bottomEnd, float bottomStart, int mask, Object marker) {
      if((mask & 1) != 0) {
         topStart = h_2.n(0);
      }

      if((mask & 2) != 0) {
         topEnd = h_2.n(0);
      }

      if((mask & 4) != 0) {
         bottomEnd = h_2.n(0);
      }

      if((mask & 8) != 0) {
         bottomStart = h_2.n(0);
      }

      return CornerShapes.fromAbsolute(topStart, topEnd, bottomEnd, bottomStart);
   }

   public static final RoundedCornerShape getDefaultCorners() {
      return CornerShapes.defaultCorners;
   }
}
