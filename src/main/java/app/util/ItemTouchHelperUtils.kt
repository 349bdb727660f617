/*
 * Turns the two swipe action settings, layout direction and the SWIPE_ACTIONS flag into an integer
 * direction mask for item swipes. A result of 0 allows no swipe, and 8194 is 8192 and 2 combined.
 */
package app.util

import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags
import app.settings.notifications.SwipeAction

abstract class ItemTouchHelperUtils {
    companion object {
        @JvmStatic
        fun getSwipeDirection(
            primaryAction: SwipeAction,
            secondaryAction: SwipeAction,
            isRtl: Boolean,
            featureFlags: FeatureFlags
        ): Int {
            if (primaryAction === SwipeAction.NONE && secondaryAction === SwipeAction.NONE) {
                return 0
            } else if (featureFlags.isEnabled(Feature.SWIPE_ACTIONS)) {
                // With the flag on, a side loses its bit when its action is DISABLED, or
                // RESTRICTED in right-to-left layout. A disabled primary leaves 8192, and a
                // disabled secondary leaves 2.
                val startPrimary: Boolean = (primaryAction === SwipeAction.DISABLED ||
                    (isRtl && primaryAction === SwipeAction.RESTRICTED))
                val endPrimary:Boolean  = (secondaryAction === SwipeAction.DISABLED ||
                    (isRtl && secondaryAction === SwipeAction.RESTRICTED))
                return if (startPrimary && endPrimary) {
                    0
                } else if (startPrimary) {
                    8192
                } else if (endPrimary) {
                    2
                } else {
                    8194
                }
            } else if (primaryAction === SwipeAction.NONE) {
                return 8192
            } else if (secondaryAction === SwipeAction.NONE) {
                return 2
            } else {
                return 8194
            }
        }
    }
}
