package incidents.status

/**
 * Opens the status screen for the given kind of actor (StatusActionSender).
 */
interface StatusActions {
    fun sendStatus(actorType: Int)
}
