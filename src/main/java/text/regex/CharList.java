package text.regex;

import java.util.Collection;

/**
 * Adds no members; it only joins Collection with KMappedMarker (a Kotlin read-only collection).
 */
public interface CharList extends Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
