package app.util

import android.content.res.TypedArray
import androidx.core.content.res.getIntOrThrow
import androidx.core.content.res.getResourceIdOrThrow

/**
 * Returns the attribute value at [index], or null when reading it throws.
 */
fun TypedArray.getIntAttrOrNull(index: Int): Int? {
    return try {
        // Any exception becomes null, so callers cannot tell a failed read from an absent value.
        getIntOrThrow(index)
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns the resource attribute at [index], or null when reading it throws.
 */
fun TypedArray.getResourceIdOrNull(index: Int): Int? {
    return try {
        // Same rule as above: every failure reads as null.
        getResourceIdOrThrow(index)
    } catch (e: Exception) {
        null
    }
}
