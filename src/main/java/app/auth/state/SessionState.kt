package app.auth.state

import search2.SearchFilter

data class SessionState(
    val profile: SearchFilter = SearchFilter(),
    val isVerified: Boolean = false,
    val isActive: Boolean = false,
) {

    /**
     * Signed in needs a title that isBlank rejects and a non-null pair.
     */
    val isSignedIn: Boolean
        get() = !profile.title.isBlank() && profile.pair != null
}
