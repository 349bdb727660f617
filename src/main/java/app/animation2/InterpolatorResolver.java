/*
 * Turns a theme attribute into a TimeInterpolator. resolveInterpolator looks the attribute up and
 * requires a string value. A string that isCurveSpec recognises goes to parseInterpolator, which
 * builds a PathInterpolatorCompat either from four control points or from path data. Any other
 * string is loaded as an interpolator resource by its resource id. getThemeColor is a separate
 * pass-through to MaterialAttributes.resolveInteger, with i as the attribute and i2 as the
 * fallback.
 */
package app.animation2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import androidx.core.graphics.PathParser;
import androidx.core.view.animation.PathInterpolatorCompat;

import app.strings.TextDecoder;

public abstract class InterpolatorResolver {
    private static float parseControlPoint(String[] parts, int index) {
        float f = Float.parseFloat(parts[index]);
        // Each control point must lie in the range 0 to 1 inclusive; Float.parseFloat itself
        // throws on text that is not a number.
        if (f < 0.0f || f > 1.0f) {
            throw new IllegalArgumentException(TextDecoder.decode("jJih") + f);
        }
        return f;
    }

    private static String extractArgs(String str, String str2) {
        // Drops the name plus one character from the front and one character from the end; for a
        // 5-character name and a 20-character string this is substring(6, 19).
        return str.substring(str2.length() + 1, str.length() - 1);
    }

    private static TimeInterpolator parseInterpolator(String str) {
        String decode = TextDecoder.decode("jJij");
        if (matchesFunctionSpec(str, decode)) {
            String[] split = extractArgs(str, decode).split(TextDecoder.decode("jJic"));
            // Exactly four parts are required, in the x1, y1, x2, y2 order of the two cubic
            // control points that PathInterpolatorCompat.create takes.
            if (split.length != 4) {
                throw new IllegalArgumentException(TextDecoder.decode("jJiq") + split.length);
            }
            return PathInterpolatorCompat.create(parseControlPoint(split, 0), parseControlPoint(split, 1), parseControlPoint(split, 2), parseControlPoint(split, 3));
        }
        String decode2 = TextDecoder.decode("jJiZ");
        if (matchesFunctionSpec(str, decode2)) {
            return PathInterpolatorCompat.create(PathParser.createPathFromPathData(extractArgs(str, decode2)));
        }
        // A string matching neither of the two names checked here is rejected, even if isCurveSpec
        // accepted it.
        throw new IllegalArgumentException(TextDecoder.decode("jJiR") + str);
    }

    private static boolean isCurveSpec(String str) {
        return matchesFunctionSpec(str, TextDecoder.decode("jJiL")) || matchesFunctionSpec(str, TextDecoder.decode("jJi7"));
    }

    private static boolean matchesFunctionSpec(String str, String str2) {
        return str.startsWith(str2 + TextDecoder.decode("jJii")) && str.endsWith(TextDecoder.decode("jJiJ"));
    }

    public static int getThemeColor(Context context, int i, int i2) {
        return com.google.android.material.resources.MaterialAttributes.resolveInteger(context, i, i2);
    }

    public static TimeInterpolator resolveInterpolator(Context context, int i, TimeInterpolator timeInterpolator) {
        TypedValue typedValue = new TypedValue();
        // An attribute the theme does not define yields the caller's fallback interpolator.
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            return timeInterpolator;
        }
        // 3 is TypedValue.TYPE_STRING; a value of any other type is rejected.
        if (typedValue.type != 3) {
            throw new IllegalArgumentException(TextDecoder.decode("jJiH"));
        }
        String valueOf = String.valueOf(typedValue.string);
        return isCurveSpec(valueOf) ? parseInterpolator(valueOf) : AnimationUtils.loadInterpolator(context, typedValue.resourceId);
    }
}
