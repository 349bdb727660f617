/*
 * Holds one business service from the impacted-services response, including its highest-priority
 * open incident when the source provides one.
 */
package businessservice

data class BusinessService2(
    val id: String,
    val name: String?,
    val status: String,
    val type: String,
    val pointOfContact: String?,
    val userIsSubscribed: Boolean,
    val openIncidentHighestPriority: OpenIncidentHighestPriority?,
) {
    data class OpenIncidentHighestPriority(
        val order: Int,
        val name: String,
        val id: String,
        val color: String,
    )
}
