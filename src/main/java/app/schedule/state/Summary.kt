/*
 * Groups the preference limit, mapped flags and option values for a loaded screen.
 */
package app.schedule.state

data class Summary(
    val position: Int?,
    val flags: Flags,
    val options: List<*>
) {
    data class Flags(
        val enabled: Boolean? = null,
        private val visible: Boolean? = null
    )
}
