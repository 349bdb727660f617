package app.settings.notifications

import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * How the app notifies for one kind of alert (ChoiceSettingsFragment's rows): by call, by push and
 * call, by push only, or not at all. The settings dialog lists the choices in declaration order, so
 * a position in that list is the constant's ordinal. A choice is stored in the preferences as its
 * name (prefValue).
 */
enum class UnitValue(@StringRes private val label: Int) {
    CALL(R.string.choice_settings_option_call),
    PUSH_AND_CALL(R.string.choice_settings_option_push_and_call),
    PUSH(R.string.choice_settings_option_push),
    OFF(R.string.choice_settings_option_disabled);

    /** The choice's name in the settings dialog. */
    @StringRes
    fun labelRes(): Int = label

    /** The value stored in the preferences for this choice. */
    fun prefValue(): String = name

    companion object {
        /** The choice at [index] of the dialog's list (declaration order). */
        @JvmStatic
        fun fromIndex(index: Int): UnitValue = entries[index]

        /** The choice stored as [value]; [default] when nothing (or an unknown value) is stored. */
        @JvmStatic
        fun fromPreference(value: String?, default: UnitValue): UnitValue =
            entries.firstOrNull { it.prefValue() == value } ?: default
    }
}
