package accounts

/**
 * The service region an account belongs to: its [id] and the [domain] that the account's API and
 * web addresses are built on (ApiHelper.buildApiUrl, buildAccountUri).
 */
class AccountProvider(val id: String, val domain: String) {

    /** Where the region's OAuth token grants (code exchange and refresh) are posted. */
    val tokenEndpoint: String
        get() = "https://$domain/oauth/token"

    /**
     * The region as one string: its token endpoint, which the refresh of an account's tokens
     * posts to.
     */
    fun value(): String = tokenEndpoint
}
