package app.sender2

/**
 * Sends the default action; DefaultSender navigates to it.
 */
interface Sender {
    fun sendDefault()
}
