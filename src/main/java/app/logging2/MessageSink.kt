package app.logging2

/**
 * Takes one message at a time; MessageSender turns each into a navigation action.
 */
interface MessageSink {
    fun send(message: String)
}
