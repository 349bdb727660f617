/*
 * Holds a link's parts; host and query are private but still count in equality.
 */
package app.deeplink2

import app.launch.model.LaunchType

data class ParsedLink(
    val scheme: String,
    private val host: String,
    val route: LaunchType,
    private val query: String?,
    val pathSegments: List<String>,
)
