package app.settings.notifications

/**
 * What swiping an incident row to one side does: NONE when no action is set for it, DISABLED when
 * the action is turned off, RESTRICTED when it is limited (blocked in right-to-left layouts).
 */
enum class SwipeAction {
    NONE,
    DISABLED,
    RESTRICTED,
}
