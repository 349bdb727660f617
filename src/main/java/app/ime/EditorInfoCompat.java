/*
 * Static helpers that write input-method settings into a caller's EditorInfo: a boolean flag in
 * its extras Bundle, the accepted content MIME types, and the initial surrounding text. Each call
 * changes the passed EditorInfo in place and returns nothing.
 */
package app.ime;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import app.strings.TextDecoder;

/**
 * Helper methods for {@link android.view.inputmethod.EditorInfo}.
 */
public abstract class EditorInfoCompat {
    private static final String[] EMPTY_MIME_TYPES = new String[0];

    private abstract static class SurroundingTextApi {
        static void setSurroundingSubText(EditorInfo info, CharSequence subText, int subTextStart) {
            info.setInitialSurroundingSubText(subText, subTextStart);
        }
    }

    public static void putBooleanExtra(EditorInfo info, boolean expectContent) {
        // extras can be null on a fresh EditorInfo, so a Bundle is created first; an existing
        // Bundle is reused and keeps its other entries.
        if (info.extras == null)
            info.extras = new Bundle();
        // The key comes from TextDecoder, and a later call with the same key overwrites the
        // earlier value.
        info.extras.putBoolean(TextDecoder.decode("hgh"), expectContent);
    }

    public static void setContentMimeTypes(EditorInfo info,
            String[] mimeTypes) {
        // The array reference is stored as given; a null or empty array is not replaced with
        // EMPTY_MIME_TYPES.
        info.contentMimeTypes = mimeTypes;
    }

    public static void setInitialSurroundingText(EditorInfo info, CharSequence text) {
        // Offset 0 marks the given text as starting at the first character of the surrounding
        // text.
        SurroundingTextApi.setSurroundingSubText(info, text, 0);
    }

}
