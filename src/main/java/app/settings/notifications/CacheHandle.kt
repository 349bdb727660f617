package app.settings.notifications

/**
 * The two rows of ChoiceSettingsFragment, each with its own stored choice: PRIMARY (critical
 * alerts) and SECONDARY (other alerts). Each keeps its choice in the preferences under prefKey();
 * until one is chosen, the row shows defaultChoice(): push only.
 */
enum class CacheHandle {
    PRIMARY,
    SECONDARY;

    /** The preferences key under which this row's choice is stored. */
    fun prefKey(): String = KEY_PREFIX + name.lowercase()

    /** The choice a row shows before any is stored. */
    fun defaultChoice(): UnitValue = UnitValue.PUSH

    private companion object {
        const val KEY_PREFIX = "choice_settings_"
    }
}
