/*
 * A CornerSize equal to a fixed percent of m_2.h(size), range-checked at construction, with
 * equality and hashing based on that percent.
 */
package app.ui.shape;

import l0.m_2;

import app.strings.TextDecoder;

final class PercentCornerSize implements CornerSize {
   private final float percent;

   public PercentCornerSize(float percent) {
      super();
      this.percent = percent;
      // Values below 0 or above 100 throw, but NaN and -0.0 pass both comparisons and are
      // accepted.
      if(percent < 0f || percent > 100f) {
         throw new IllegalArgumentException(TextDecoder.decode("jh6L"));
      }
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof PercentCornerSize)) {
         return false;
      }

      // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
      // equals consistent with Float.hashCode.
      return Float.compare(this.percent, ((PercentCornerSize)other).percent) == 0;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.percent);
   }

   @Override
   public float toPx(long size, X0.d_2 density) {
      // For example, percent 25 with m_2.h(size) of 200 gives 50 pixels; density is not used.
      return m_2.h(size) * (this.percent / 100f);
   }

   @Override
   public String toString() {
      return TextDecoder.decode("jh67") + this.percent + TextDecoder.decode("jh6i");
   }
}
