/*
 * Immutable record of a target's URI, title, action, id and source.
 */
package app.deeplink

import android.net.Uri

data class LinkTarget(
    val uri: Uri,
    val title: String,
    val action: LinkAction,
    val id: String,
    val source: String
)
