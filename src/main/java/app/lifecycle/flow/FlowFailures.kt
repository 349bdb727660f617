package app.lifecycle.flow

/**
 * Ready-made failures of a flow: [DEFAULT] stands for a read that produced nothing and carries no
 * exception.
 */
object FlowFailures {
    @JvmField
    val DEFAULT: Failure = Failure.ExceptionBase(null)
}
