package accounts

import java.io.Serializable

/**
 * The service region an account belongs to: its [id] and the [domain] that the account's API and
 * web addresses are built on (ApiHelper.buildApiUrl, buildAccountUri). [clientId] is the OAuth client
 * the region's sign-in uses, when it has one of its own (null: the app's client, Context2.clientId()).
 * Serializable, so that the sign-in screen's saved state (SessionViewModel.ViewState) can hold it.
 */
class AccountProvider(val id: String, val domain: String, val clientId: String? = null) : Serializable {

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

    /** The region's domain, which a link's host ends with when the link belongs to the region. */
    fun subdomain(): String = domain

    companion object {
        /** The setting (a system property) naming the domain of the default region. */
        const val DOMAIN_SETTING = "app.server.domain"
        private const val DEFAULT_ID = "default"
        private const val LOCAL_DOMAIN = "localhost"

        /**
         * The region the app signs in to unless another was chosen: its domain is the setting
         * [DOMAIN_SETTING], so that a run on this machine points at the local server.
         */
        @JvmField
        val DEFAULT = AccountProvider(DEFAULT_ID, System.getProperty(DOMAIN_SETTING) ?: LOCAL_DOMAIN)

        /** Every known service region, the default first. */
        @JvmStatic
        fun accounts(): List<AccountProvider> = listOf(DEFAULT)

        /** The region whose [value] was stored; null when no known region has it. */
        @JvmStatic
        fun fromValue(value: String?): AccountProvider? = accounts().firstOrNull { it.value() == value }
    }
}
