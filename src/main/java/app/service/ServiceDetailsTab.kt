package app.service

/**
 * The pages of a service's details, in page order.
 */
enum class ServiceDetailsTab {
    INCIDENTS,
    ON_CALL,
}
