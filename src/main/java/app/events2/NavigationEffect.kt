package app.events2

import app.deeplink2.DeepLinkTarget
import app.deeplink2.ParsedLink
import app.model8.PushNotification
import app.result2.Result
import ui.messages.Message

/**
 * Effects are grouped under Navigate, Dismiss and Notify, so a handler can match a whole group.
 * HomeViewModel's effects are the others: the dialogs and toasts it shows, the target it opens, the
 * app lock it asks for, a push that arrived in the foreground, and closing the app.
 */
sealed class NavigationEffect {
    sealed class Navigate : NavigationEffect() {
        data class OpenPage(val page: Result) : Navigate()

        /** The main screen is set up for the signed-in session's link; routing then continues. */
        data class ToLink(val link: ParsedLink) : Navigate()
    }

    sealed class Dismiss : NavigationEffect() {
        data object DismissNow : Dismiss()
    }

    sealed class Notify : NavigationEffect() {
        data object Success : Notify()
        data object Failure : Notify()
    }

    /** A dialog; HomeViewModel.onDialogClosed is told when it closes. */
    sealed class Dialog(val message: Message) : NavigationEffect() {
        class Warning(message: Message) : Dialog(message)
        class Blocking(message: Message) : Dialog(message)
        class Error(message: Message) : Dialog(message)
    }

    sealed class Toast(val message: Message) : NavigationEffect() {
        class Info(message: Message) : Toast(message)
        class Error(message: Message) : Toast(message)
    }

    data class Open(val target: DeepLinkTarget) : NavigationEffect()

    /** The app lock is to be passed; HomeViewModel.onPromptHandled is told once it is. */
    data object RequestPermission : NavigationEffect()

    data class ShowNotification(val isCurrentAccount: Boolean, val notification: PushNotification) : NavigationEffect()

    data object Close : NavigationEffect()
}
