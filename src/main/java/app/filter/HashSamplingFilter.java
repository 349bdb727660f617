/*
 * Deterministic sampler keyed on the event id. The id is multiplied by a constant and reduced
 * modulo a 64th power, and the event is kept when the result is below rate times Scale.MAX.
 */
package app.filter;

import app.strings.TextDecoder;
import events.Event;
import events.Scale;
import java.math.BigDecimal;
import java.math.BigInteger;

public class HashSamplingFilter implements RatedFilter {
   private static final BigInteger MULTIPLIER = new BigInteger(TextDecoder.decode("hIi"));
   private static final BigDecimal SCALE;
   private static final BigInteger MODULUS;
   private final double rate;
   private final BigInteger threshold;

   public HashSamplingFilter(double rate) {
      this.rate = rate;
      // new BigDecimal(double) keeps the exact binary value and toBigInteger truncates, so rate
      // 0.5 gives a threshold of floor(0.5 × Scale.MAX).
      this.threshold = (new BigDecimal(rate)).multiply(SCALE).toBigInteger();
   }

   @Override
   public double getRate() {
      return this.rate;
   }

   @Override
   public boolean accept(Event event) {
      // Rates 1 and 0 short-circuit without hashing: rate 1 keeps every event and rate 0 keeps
      // none.
      if (this.rate == (double)1.0F) {
         return true;
      } else if (this.rate == (double)0.0F) {
         return false;
      } else {
         // Keeps the event when its scrambled id falls below the rate threshold
         BigInteger hash = event.getId().multiply(MULTIPLIER).mod(MODULUS);
         return hash.compareTo(this.threshold) < 0;
      }
   }

   static {
      SCALE = new BigDecimal(Scale.MAX);
      MODULUS = (new BigInteger(TextDecoder.decode("hIJ"))).pow(64);
   }
}
