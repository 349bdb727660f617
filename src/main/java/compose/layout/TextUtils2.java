/*
 * One helper that calls text.n over the whole span, 0 to length.
 */
package compose.layout;

import K0.d_2;

public abstract class TextUtils2 {
    public static final boolean isEmpty(d_2 text) {
        return text.n(0, text.length());
    }
}
