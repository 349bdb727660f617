/*
 * Resolves NaN floats to a fallback, blends two IncidentStage values by a fraction, and scales a
 * packed long value by a factor. The blend chooses its combining helper based on whether both,
 * neither or just one of the stages is a FieldType.
 */
package app.graphics;

import K0.D_2;

import m0.G_2;
import m0.I_2;
import m0.y_2;

public abstract class InterpolationUtils {
   public static final float resolveFloat(float $this$resolveFloat, vh.a_2 current) {
      return resolveNaN($this$resolveFloat, current);
   }

   public static final IncidentStage lerp(IncidentStage a, IncidentStage b, float fraction) {
      // If neither stage is a FieldType, their colours are combined. If both are, their values and
      // their alphas are combined separately. A mixed pair goes to the generic helper and the
      // result is cast back.
      if (!(a instanceof FieldType) && !(b instanceof FieldType)) {
         IncidentStage.Companion companion = IncidentStage.Companion;
         return companion.fromColor(I_2.f(a.getColor(), b.getColor(), fraction));
      } else if (a instanceof FieldType && b instanceof FieldType) {
         IncidentStage.Companion companion = IncidentStage.Companion;
         return companion.fromValue((y_2) D_2.d(((FieldType)a).getValue(), ((FieldType)b).getValue(), fraction), Z0.b_2.b(a.getAlpha(), b.getAlpha(), fraction));
      } else {
         return (IncidentStage)D_2.d(a, b, fraction);
      }
   }

   public static final long multiplyAlpha(long $this$multiplyAlpha, float factor) {
      // A NaN factor or a factor of 1 or more returns the input unchanged. For example, 0.5
      // rebuilds the value using half of the component read from it.
      return !Float.isNaN(factor) && !(factor >= 1.0F) ? G_2.k($this$multiplyAlpha, G_2.n($this$multiplyAlpha) * factor, 0.0F, 0.0F, 0.0F, 14, (Object)null) : $this$multiplyAlpha;
   }

   private static final float resolveNaN(float $this$resolveNaN, vh.a_2 current) {
      // The supplier runs only for NaN: 3.5 comes back as 3.5, and NaN becomes whatever the
      // supplier returns, converted to float.
      return Float.isNaN($this$resolveNaN) ? ((Number)current.invoke()).floatValue() : $this$resolveNaN;
   }
}
