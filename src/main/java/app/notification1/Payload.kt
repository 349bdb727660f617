package app.notification1

/**
 * What a local reminder notification is about. It travels in the notification's content intent
 * (NotificationFactory), so the screen it opens can tell which reminder was tapped.
 */
enum class Payload {
    NOTIFICATION_PREFERENCES,
    STATUS_WIDGET,
    ANALYTICS_WIDGET,
}
