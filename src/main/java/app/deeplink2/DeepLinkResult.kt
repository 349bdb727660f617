/*
 * Outcomes of deep link mapping: unhandled, or a carried subdomain or account string.
 */
package app.deeplink2

sealed class DeepLinkResult {
    data object Unhandled : DeepLinkResult()

    data class Subdomain(
        val subdomain: String,
    ) : DeepLinkResult()

    data class Account2(
        val account: String,
    ) : DeepLinkResult()
}
