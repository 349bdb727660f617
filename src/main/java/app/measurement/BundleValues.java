/*
 * Typed access to Android Bundle values: the getter returns the default for a missing or null
 * entry and throws on a class mismatch, while the writer stores Doubles and Longs as numbers and
 * anything else as a string under one fixed key.
 */
package app.measurement;

import android.os.Bundle;

import app.strings.TextDecoder;

public abstract class BundleValues {
    public static Object getBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object ret = bundle.get(key);
        if (ret == null) {
            return defaultValue;
        } else {
            // Subclasses pass this check, so asking for Number accepts a stored Long.
            if (!type.isAssignableFrom(ret.getClass())) {
                Object[] messageTemplate = new Object[]{key, type.getCanonicalName(), ret.getClass().getCanonicalName()};
                String message = String.format(TextDecoder.decode("jjbh"), messageTemplate);
                throw new IllegalStateException(message);
            } else {
                return ret;
            }
        }
    }

    public static void putBundleValue(Bundle bundle, Object value) {
        String key = TextDecoder.decode("jjbj");
        if (value instanceof Double) {
            Double ret = (Double) value;
            bundle.putDouble(key, ret.doubleValue());
        } else if (value instanceof Long) {
            Long ret = (Long) value;
            bundle.putLong(key, ret.longValue());
        } else {
            // A null value throws here from toString.
            bundle.putString(key, value.toString());
        }

    }
}
