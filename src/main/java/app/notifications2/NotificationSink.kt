package app.notifications2

/**
 * Opens the screens that show a notification-like message (NotificationSender navigates to them).
 */
interface NotificationSink {
    /** Shows [message] for the item [id]. */
    fun sendNotification(id: String, message: String)

    /** Shows [message] under [title], dated to the start of today. */
    fun sendDailyNotification(title: String, message: String)
}
