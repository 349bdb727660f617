package app.auth

import android.net.Uri
import app.deeplink.LinkTarget
import app.deeplink.QueryText

/**
 * Builds the sign-in service's authorize address for an account (AuthUriBuilder).
 */
interface UriSource {
    /**
     * The authorize URI for [queryText] (the account's name), carrying [state] unchanged so the
     * caller can compare it on return, and the deep link [linkTarget] to come back to.
     */
    fun buildAuthorizeUri(queryText: QueryText, state: String, linkTarget: LinkTarget): Uri
}
