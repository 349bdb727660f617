/*
 * Returns the first theme object whose key equals the given key, checking accent, then primary,
 * then secondary, or null when none matches.
 */
package app.auth.token

import account.Account2
import enums.Mapper
import theme.ThemeAccent
import theme.ThemePrimary
import theme.ThemeSecondary

class AuthTypeResolver : Mapper<String, Account2?> {

    override fun resolve(key: String) =
        when (key) {
            ThemeAccent.accent.key -> ThemeAccent.accent
            ThemePrimary.primary.key -> ThemePrimary.primary
            ThemeSecondary.secondary.key -> ThemeSecondary.secondary
            else -> null
        }
}
