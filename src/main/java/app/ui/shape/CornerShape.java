/*
 * Holds four CornerSize values and turns them into an outline for a given size. Each corner is
 * converted to pixels, and two corners on the same side are scaled down together when their sum
 * exceeds the limit from m_2.h(size). The resulting pixels go to the subclass's createOutlineFor.
 * Subclasses also supply copyWithCorners, which copy$default and withAllCorners use to build
 * variants.
 */
package app.ui.shape;

import X0.t_2;

import l0.m_2;

import m0.c0_2;
import m0.s0_2;

import app.strings.TextDecoder;

public abstract class CornerShape implements s0_2 {
   private final CornerSize bottomEnd;
   private final CornerSize bottomStart;
   private final CornerSize topEnd;
   private final CornerSize topStart;

   public CornerShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
      this.topStart = topStart;
      this.topEnd = topEnd;
      this.bottomEnd = bottomEnd;
      this.bottomStart = bottomStart;
   }

   /**
    * Each set bit in mask keeps the shape's existing corner instead of the passed one: 1 topStart,
    * 2 topEnd, 4 bottomEnd, 8 bottomStart. For example, mask 5 keeps topStart and bottomEnd and
    * takes the passed topEnd and bottomStart. A non-null marker throws.
    */
   public static CornerShape copy$default(CornerShape shape, CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart, int mask, Object marker) {
      if(marker != null) {
         throw new UnsupportedOperationException(TextDecoder.decode("jh6J"));
      }
      else {
         if((mask & 1) != 0) {
            topStart = shape.topStart;
         }

         if((mask & 2) != 0) {
            topEnd = shape.topEnd;
         }

         if((mask & 4) != 0) {
            bottomEnd = shape.bottomEnd;
         }

         if((mask & 8) != 0) {
            bottomStart = shape.bottomStart;
         }

         return shape.copyWithCorners(topStart, topEnd, bottomEnd, bottomStart);
      }
   }

   public abstract CornerShape copyWithCorners(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart);

   @Override
   public final c0_2 a(long size, t_2 layoutDirection, X0.d_2 density) {
      float topStartPx = this.topStart.toPx(size, density);
      float topEndPx = this.topEnd.toPx(size, density);
      float bottomEndPx = this.bottomEnd.toPx(size, density);
      float bottomStartPx = this.bottomStart.toPx(size, density);
      float limit = m_2.h(size);
      // Shrink the corners of a side proportionally when together they exceed the limit
      float startSum = topStartPx + bottomStartPx;
      // startSum is reused to hold the ratio limit/sum. With a limit of 100, topStart 80 and
      // bottomStart 40 sum to 120, so both are multiplied by 100/120, giving about 66.7 and 33.3.
      if(startSum > limit) {
         startSum = limit / startSum;
         topStartPx *= startSum;
         bottomStartPx *= startSum;
      }

      // The end side is checked on its own, so one side can shrink while the other keeps its
      // sizes.
      float endSum = topEndPx + bottomEndPx;
      if(endSum > limit) {
         endSum = limit / endSum;
         topEndPx *= endSum;
         bottomEndPx *= endSum;
      }

      // Any negative corner throws instead of building an outline, and so does NaN, because NaN >=
      // 0f is false.
      if(topStartPx >= 0f && topEndPx >= 0f && bottomEndPx >= 0f && bottomStartPx >= 0f) {
         return this.createOutlineFor(size, topStartPx, topEndPx, bottomEndPx, bottomStartPx, layoutDirection);
      }

      throw new IllegalArgumentException(TextDecoder.decode("jh6H") + topStartPx + TextDecoder.decode("jh6t") + topEndPx + TextDecoder.decode("jh6k") + bottomEndPx + TextDecoder.decode("jh6V") + bottomStartPx + TextDecoder.decode("jh6g").toString());
   }

   public abstract c0_2 createOutlineFor(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, t_2 layoutDirection);

   /**
    * Delegates to copyWithCorners with the same CornerSize instance in all four positions.
    */
   public final CornerShape withAllCorners(CornerSize corner) {
      return this.copyWithCorners(corner, corner, corner, corner);
   }

   public final CornerSize getBottomEnd() {
      return this.bottomEnd;
   }

   public final CornerSize getBottomStart() {
      return this.bottomStart;
   }

   public final CornerSize getTopEnd() {
      return this.topEnd;
   }

   public final CornerSize getTopStart() {
      return this.topStart;
   }
}
