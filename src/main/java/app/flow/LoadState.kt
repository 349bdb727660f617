/*
 * Models load outcomes as a closed set of states, each also a UniqueKey. Three are singletons and
 * three carry a payload. Message, Pending and Processing are abstract with protected constructors,
 * so only subclasses can exist and each must supply its text or result.
 */
package app.flow

import account.AccountProvider
import messages.MessageContent
import ui.messages.UniqueKey

sealed class LoadState : UniqueKey() {
    object Dismissed : LoadState()
    object Cancelled : LoadState()
    object Empty : LoadState()
    class Loaded(val payload: MessageContent) : LoadState()
    class Success(val payload: AccountProvider) : LoadState()
    class Failure(val payload: AccountProvider) : LoadState()
    abstract class Message protected constructor() : LoadState() {
        abstract val message: String
    }
    abstract class Pending protected constructor() : LoadState() {
        abstract val result: MessageContent
    }
    abstract class Processing protected constructor() : LoadState() {
        abstract val result: MessageContent
    }
}
