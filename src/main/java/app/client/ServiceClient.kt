/*
 * Declares an ApiClient that stores a ClientDelegate and has an empty companion object.
 */
package app.client

import api.ApiClient
import network.ClientDelegate

class ServiceClient(
    private val delegate: ClientDelegate,
) : ApiClient {

    companion object
}
