package app.launch.model

/**
 * The kind of a contact method of the user; UNSUPPORTED stands for kinds the app doesn't know.
 */
enum class Level {
    EMAIL,
    PHONE,
    PUSH_NOTIFICATION,
    SLACK,
    SMS,
    UNSUPPORTED
}
