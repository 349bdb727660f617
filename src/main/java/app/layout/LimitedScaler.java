/*
 * Multiplies a value by limits.second, caps it at limits.second and floors it at limits.first.
 * With limits (0.5, 2), an input of 3 gives 2.
 */
package app.layout;

import app.geometry.FloatPair;

public class LimitedScaler {
   private final FloatPair limits;

   public LimitedScaler(FloatPair limits) {
      this.limits = limits;
   }

   public float scaleWithinLimits(float value) {
      return Math.max(this.limits.getFirst(), Math.min(value * this.limits.getSecond(), this.limits.getSecond()));
   }
}
