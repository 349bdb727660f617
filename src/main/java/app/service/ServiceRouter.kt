package app.service

/**
 * Navigation of the services list: opens the chosen service's screen, or closes the list (after it
 * handed a chosen service back to its caller).
 */
interface ServiceRouter {
    fun navigateWithService(serviceName: String?, serviceId: String)

    fun close()
}
