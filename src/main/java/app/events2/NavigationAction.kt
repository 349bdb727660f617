/*
 * Closed set of navigation actions with payloads; Confirm and Select compare by value, OpenLink
 * and Refresh by identity.
 */
package app.events2

import android.net.Uri
import app.entries.Entry
import app.model8.PushNotification
import app.target.Target

sealed class NavigationAction {
    data class Confirm(val target: Target) : NavigationAction()
    class OpenLink(val uri: Uri) : NavigationAction()
    class Refresh(val item: PushNotification) : NavigationAction()
    data class Select(val entry: Entry) : NavigationAction()
}
