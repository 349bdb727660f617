package uri

import android.net.Uri
import app.deeplink.QueryText

/**
 * Builds the base addresses for an account's name ([QueryText]); UriFactory is the app's one.
 */
interface BaseUrlProvider {
    /** The API base address of the account. */
    fun toUri(queryText: QueryText): Uri

    /** The account's primary web address. */
    fun toPrimaryUri(queryText: QueryText): Uri

    /** The address tried when the primary one fails; it begins with the primary one. */
    fun toFallbackUri(queryText: QueryText): Uri
}
