package alerts

/**
 * Opens the maintenance-window screen for an alert's service (AlertPublisher, built for a
 * screen's NavController by AlertPublisherFactory).
 */
interface AlertPublishing {
    fun publish(summary: String, source: String, details: String)
    fun publishBrief(message: String, target: String)
}
