/*
 * Forwards service list and detail requests unchanged to the provider's API, fetching api() anew
 * on each call.
 */
package app.services2

import api.ApiProvider

class ServiceGateway(private val client: ApiProvider) {
    fun fetchServicesList(ids: List<String>?, tag: String?, fallback: Int, role: String?) =
        client.api().getServicesList(ids, tag, fallback, role)

    fun fetchServiceDetails(id: String) =
        client.api().getServiceDetails(id)
}
