package app.auth.state

import search2.SearchFilter
import text.regex.CharMatcherBase

internal data class SessionState(
    val profile: SearchFilter = SearchFilter(),
    val isVerified: Boolean = false,
    val isActive: Boolean = false,
) {

    /**
     * Signed in needs a title that CharMatcherBase.isBlank rejects and a non-null pair.
     */
    val isSignedIn: Boolean
        get() = !CharMatcherBase.isBlank(profile.title) && profile.pair != null
}
