package app.incident.actions3

/**
 * Keys of the app's shared preferences. Callers store and read values under toString(), the
 * constant's name, so each key stays distinct.
 */
enum class PrefKey {
    APPLICATION_SETTING,
    CHOICE_COUNTER,
    COLOR_SCHEME,
    DISPLAY_SETTING,
    DND_OVERRIDE,
    DND_TOGGLE,
    EMPTY,
    ENDPOINT_KEY_PREFIX,
    FLAG_ENABLED,
    HAS_RATED,
    ID_TOKEN,
    KEY_PREFIX,
    LAST_SNOOZE_TIME,
    LAUNCH_COUNT,
    LAYOUT_SETTING,
    NOTIFICATION_SOUND_INITIALIZED,
    NOTIFICATION_SOUND_URI,
    ONBOARDING_SHOWN,
    OVERRIDE_VOLUME_ENABLED,
    OVERRIDE_VOLUME_TOGGLE,
    PAST_INCIDENTS_SHOWN,
    PAST_INCIDENTS_SORT_ORDER,
    PREFIX,
    REMINDER_ENABLED,
    RINGTONE_URI,
    SESSION_TRACKING_ENABLED,
    SHOW_PAST_INCIDENTS,
    SNOOZE_ENABLED,
    SOUND_ALERTS,
    SOUND_NAME,
    THEME_MODE,
    TIMESTAMP,
    storedCode,
    codeFour,
    codeSix,
}
