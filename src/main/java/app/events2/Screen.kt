/*
 * Models the screen states as a sealed hierarchy of UniqueKey subclasses, so a when expression
 * over Screen can check every case. Most cases carry their data as constructor values. The error
 * and result groups make each subclass supply a Message through an abstract property.
 */
package app.events2

import android.net.Uri
import app.deeplink2.DeepLinkCreator
import app.deeplink2.ParsedLink
import app.model8.ToggleConfig
import ui.messages.Message
import ui.messages.UniqueKey

sealed class Screen : UniqueKey() {
    /**
     * The list stays private, and items returns that same list rather than a copy.
     */
    class ListScreen(private val list: List<PushNotificationPreference>) : Screen() {
        val items: List<PushNotificationPreference>
            get() = list
    }

    class ToggleScreen(
        val toggle: Boolean,
        val config: ToggleConfig
    ) : Screen()

    /**
     * The parsed link is private here, so unlike in DetailScreen it cannot be read from outside.
     */
    class ContentScreen(
        private val toggle: ParsedLink,
        val config: List<PushNotificationPreference>,
        val items: DeepLinkCreator
    ) : Screen()

    class DetailScreen(
        val toggle: ParsedLink
    ) : Screen()

    class UriScreen(
        val toggle: Uri
    ) : Screen()

    /**
     * Objects carry no data, and each one is a single shared instance.
     */
    object LoadingScreen : Screen()

    object IdleScreen : Screen()

    sealed class ErrorScreen : Screen() {
        abstract val toggle: Message

        class FatalError(
            override val toggle: Message,
        ) : ErrorScreen()

        class RecoverableError(override val toggle: Message) : ErrorScreen()
    }

    sealed class ResultScreen : Screen() {
        abstract val toggle: Message

        class SuccessResult(
            override val toggle: Message,
        ) : ResultScreen()

        class FailureResult(override val toggle: Message) : ResultScreen()

        class CancelledResult(override val toggle: Message) : ResultScreen()
    }
}
