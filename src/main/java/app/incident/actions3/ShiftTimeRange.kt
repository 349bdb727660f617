package app.incident.actions3

/**
 * The kind of user an account signs in as (ApiHelper.getUserType): a restricted user (role or
 * limited stakeholder), an admin, or a standard user. DEFAULT stands for an account whose kind is
 * not known.
 */
enum class ShiftTimeRange {
    DEFAULT,
    STANDARD,
    ADMIN,
    RESTRICTED,

    /** The on-call state of a shift (ViewUtils.applyStatusStyle): a missed shift, the next one. */
    MISSED,
    NEXT;

    companion object {
        /**
         * Reads a kind back from its name, ignoring case. Null or unknown text gives DEFAULT, so a
         * request built from stored text never holds a null range.
         */
        @JvmStatic
        fun fromString(text: String?): ShiftTimeRange =
            entries.firstOrNull { it.name.equals(text, ignoreCase = true) } ?: DEFAULT
    }
}
