package accounts

/**
 * The service region an account belongs to: its [id] and the [domain] that the account's API and
 * web addresses are built on (ApiHelper.buildApiUrl, buildAccountUri). [clientId] is the OAuth client
 * the region's sign-in uses, when it has one of its own (null: the app's client, Context2.clientId()).
 */
class AccountProvider(val id: String, val domain: String, val clientId: String? = null) {

    /** Where the region's sign-in page (OAuth authorization endpoint) is. */
    val authEndpoint: String
        get() = "https://$domain/oauth/authorize"

    /** Where the region's OAuth token grants (code exchange and refresh) are posted. */
    val tokenEndpoint: String
        get() = "https://$domain/oauth/token"

    /** The region's part of an endpoint's address (Endpoint.type): its id. */
    val path: String
        get() = id

    /**
     * The region as one string: its token endpoint, which the refresh of an account's tokens
     * posts to.
     */
    fun value(): String = tokenEndpoint
}
