/*
 * Holds one setting row's texts, its value, and its enabled and visible flags.
 */
package app.settings

data class Settings2(
    val label: String,
    val subtitle: String,
    val value: String,
    val enabled: Boolean,
    val visible: Boolean = false,
)
