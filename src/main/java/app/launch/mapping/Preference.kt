package app.launch.mapping

/**
 * Account settings the launch payload can turn on (LaunchConfig.Preferences.values).
 */
enum class Preference {
    INCIDENT_REOPEN_DISABLED
}
