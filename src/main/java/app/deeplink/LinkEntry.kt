/*
 * Immutable record tying a label and key to a link and target.
 */
package app.deeplink

import android.net.Uri

data class LinkEntry(
    val label: String,
    val key: String,
    val link: Uri,
    val target: LinkTarget
)
