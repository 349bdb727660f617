package app.incident.actions3

import com.evmelin.android.R

/**
 * The app's colour schemes (LIGHT, DARK, or the device's DYNAMIC colours): the theme each one applies ([id], a style resource) and its position
 * in the scheme picker ([index]). Stored by name.
 */
enum class BusinessServiceState(val id: Int, val index: Int) {
    LIGHT(R.style.AppTheme_Light, 0),
    DARK(R.style.AppTheme_Dark, 1),

    /** The device's dynamic colours, over the app's default theme. */
    DYNAMIC(R.style.AppTheme, 2);

    companion object {
        /** The scheme stored under [name]; an unknown name gives DARK, the default scheme. */
        @JvmStatic
        fun fromString(name: String?): BusinessServiceState = entries.firstOrNull { it.name == name } ?: DARK
    }
}
