/*
 * Stores and reads the theme mode, a DefaultKey, and the color scheme, a BusinessServiceState, by
 * name in SharedPreferences, and resolves theme attributes to colors. applySystemTheme derives the
 * color scheme from the stored mode and, for SYSTEM, from the device night mode, then stores it.
 * The color scheme getters read that stored value back. Java callers see these functions as static
 * methods of ThemePrefs.
 */
@file:JvmName("ThemePrefs")

package app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.incident.actions3.BusinessServiceState
import app.incident.actions3.DefaultKey
import app.incident.actions3.PrefKey
import com.evmelin.android.R
import app.strings.TextDecoder

fun getThemeColor(attrId: Int, context: Context): Int {
    return ContextCompat.getColor(context, resolveThemeResourceId(attrId, context))
}

fun resolveThemeResourceId(attrId: Int, context: Context): Int {
    val tv = TypedValue()
    // When the attribute does not resolve in the current theme, a fixed color resource is
    // returned. getThemeColor then always has a resource to look up.
    return if (context.theme.resolveAttribute(attrId, tv, true)) {
        tv.resourceId
    } else {
        R.color.nope_hope_continue
    }
}

fun getThemeMode(syncPrefs: SharedPreferences): DefaultKey {
    // A missing theme mode reads as LIGHT.
    val themeModeName = syncPrefs.getString(PrefKey.THEME_MODE.toString(), null) ?: DefaultKey.LIGHT.toString()
    return DefaultKey.fromString(themeModeName)
}

fun getColorScheme(syncPrefs: SharedPreferences): BusinessServiceState {
    // A missing color scheme reads as DARK.
    val colorSchemeName = syncPrefs.getString(PrefKey.COLOR_SCHEME.toString(), null) ?: BusinessServiceState.DARK.toString()
    return BusinessServiceState.fromString(colorSchemeName)
}

fun getColorSchemeId(syncPrefs: SharedPreferences): Int {
    return getColorScheme(syncPrefs).id
}

fun getColorSchemeIndex(syncPrefs: SharedPreferences): Int {
    return getColorScheme(syncPrefs).index
}

fun setThemeMode(syncPrefs: SharedPreferences, themeMode: DefaultKey) {
    syncPrefs.edit().putString(PrefKey.THEME_MODE.toString(), themeMode.toString()).apply()
}

fun setColorScheme(syncPrefs: SharedPreferences, colorScheme: BusinessServiceState) {
    syncPrefs.edit().putString(PrefKey.COLOR_SCHEME.toString(), colorScheme.toString()).apply()
}

fun migrateThemeDefault(syncPrefs: SharedPreferences) {
    val currentValue = syncPrefs.getString(PrefKey.THEME_MODE.toString(), TextDecoder.decode("jQDTw"))
    // Only a stored value that is null or blank is replaced with SYSTEM. Any other stored name is
    // left as it is.
    if (currentValue == null || currentValue.isBlank()) {
        syncPrefs.edit().putString(PrefKey.THEME_MODE.toString(), DefaultKey.SYSTEM.toString()).apply()
    }
}

fun applySystemTheme(prefs: SharedPreferences, context: Context) {
    val nightMode: Int = context.resources.configuration.uiMode
    val schemeMode = DefaultKey.fromString(
        prefs.getString(PrefKey.THEME_MODE.toString(), null) ?: TextDecoder.decode("jQDTC")
    )

    val colorSchemeString: String = when (schemeMode) {
        DefaultKey.LIGHT -> BusinessServiceState.LIGHT.toString()
        DefaultKey.DARK -> BusinessServiceState.DARK.toString()
        DefaultKey.SYSTEM -> {
            // Only the night bits of uiMode count. An undefined night mode falls to the else
            // branch and gives DARK, the same as night mode on.
            when (nightMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> BusinessServiceState.LIGHT.toString()
                Configuration.UI_MODE_NIGHT_YES -> BusinessServiceState.DARK.toString()
                else -> BusinessServiceState.DARK.toString()
            }
        }
    }

    // The result is written back to prefs, so later getColorScheme, getColorSchemeId and
    // getColorSchemeIndex calls return it.
    setColorScheme(prefs, BusinessServiceState.fromString(colorSchemeString))
}
