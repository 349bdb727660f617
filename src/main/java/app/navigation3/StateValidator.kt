package app.navigation3

import app.json.Options

/**
 * Checks whether the given options hold any value.
 */
object StateValidator {
    /**
     * True if any one option is set; restoreState counts only when non-empty.
     */
    fun hasContent(navOptions: Options): Boolean {
        return navOptions.animatedIcon() != null
            || navOptions.launchSingleTop() != null
            || navOptions.popUpToId() != null
            || !navOptions.restoreState().isEmpty()
    }
}
