/*
 * Wraps a Boolean that may be true, false or unset, with null meaning unset.
 */
package app.incident.state

data class NullableFlag(
    val value: Boolean? = null,
)
