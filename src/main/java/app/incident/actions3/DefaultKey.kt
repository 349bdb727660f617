package app.incident.actions3

/**
 * The theme modes: a fixed LIGHT or DARK theme, or SYSTEM to follow the device's night mode.
 * Stored by name.
 */
enum class DefaultKey {
    LIGHT,
    DARK,
    SYSTEM;

    companion object {
        /** The key stored under [name]; an unknown name gives LIGHT, the default theme mode. */
        @JvmStatic
        fun fromString(name: String?): DefaultKey = entries.firstOrNull { it.name == name } ?: LIGHT
    }
}
