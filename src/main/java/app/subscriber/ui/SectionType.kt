package app.subscriber.ui

/**
 * The sections of the subscriber picker, one page each: users, then teams (the order is the page
 * position).
 */
enum class SectionType {
    USERS,
    TEAMS
}
