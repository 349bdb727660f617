/*
 * Provides null-safe equality, array-based hashing and ToStringHelper, which collects name and
 * value pairs and renders them as the target's simple class name followed by the pairs inside
 * braces.
 */
package app.signin2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.strings.TextDecoder;

public abstract class ObjectUtils {
    public static boolean equal(Object obj, Object other) {
        // Two nulls are equal; a null and a non-null value are not, and otherwise the first
        // argument's equals decides.
        return obj == other || (obj != null && obj.equals(other));
    }

    public static int hash(Object... values) {
        // The values are hashed as one array, so a single null String argument gives 31, and order
        // matters: hash(a, b) and hash(b, a) usually differ.
        return Arrays.hashCode(values);
    }

    public static ToStringHelper builder(Object target) {
        return new ToStringHelper(target, null);
    }

    public static final class ToStringHelper {
        private final List entries;
        private final Object target;

        ToStringHelper(Object obj, ToStringHelperMarker marker) {
            Preconditions.checkNotNull(obj);
            this.target = obj;
            this.entries = new ArrayList();
        }

        public ToStringHelper add(String str, Object obj) {
            Preconditions.checkNotNull(str);
            // String.valueOf turns a null value into the text null rather than failing; only the
            // name must be non-null.
            String valueOf = String.valueOf(obj);
            StringBuilder builder = new StringBuilder(str.length() + 1 + valueOf.length());
            builder.append(str);
            builder.append(TextDecoder.decode("jO4j"));
            builder.append(valueOf);
            this.entries.add(builder.toString());
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(100);
            String simpleName = this.target.getClass().getSimpleName();
            String separator = TextDecoder.decode("jO4c");
            builder.append(simpleName);
            builder.append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                builder.append((String) this.entries.get(i));
                if (i < size - 1) {
                    builder.append(separator);
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
