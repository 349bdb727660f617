/*
 * Maps a Uri to a DeepLinkResult. A link is considered only when the deep-links flag check passes
 * and its path passes isSupportedPath. extractSubdomain then compares the host against the
 * subdomains of the provider's accounts. A non-empty prefix becomes Subdomain, and every other
 * case, including a missing host, yields Unhandled.
 */
package app.deeplink2

import android.net.Uri
import app.factory3.RuleChecker
import enums.Mapper
import accounts.AccountProvider
import features.FeatureFlag
import java.util.Locale
import app.strings.TextDecoder

class DeepLinkParser(
    private val featureFlags: RuleChecker,
) : Mapper<Uri, DeepLinkResult> {
    override fun map(input: Uri) = parse(input)

    fun parse(uri: Uri): DeepLinkResult {
        // takeIf yields null when either check fails, which skips the subdomain step; the flag is
        // checked before the path.
        val validUri = uri.takeIf { featureFlags.check(FeatureFlag.DEEP_LINKS) && isSupportedPath(it) }
        val subdomain = validUri?.let { extractSubdomain(it) }
        return if (subdomain != null) {
            DeepLinkResult.Subdomain(subdomain)
        } else {
            DeepLinkResult.Unhandled
        }
    }

    // Returns the part of the host in front of the first known account domain it ends with.
    private fun extractSubdomain(uri: Uri): String? {
        val host =
            uri.host
                ?.let {
                    // A port is appended only for one decoded host value, and only when the Uri
                    // has an explicit port, since -1 means none.
                    if (it == TextDecoder.decode("jici") && uri.port != -1) it + TextDecoder.decode("jicJ") + uri.port else it
                } ?: return null
        val accountSubdomains = AccountProvider.accounts().map { it.subdomain() }

        accountSubdomains.forEach { subdomain ->
            val separator = TextDecoder.decode("jicH")
            when {
                // A host equal to an account subdomain has no prefix, so the search stops with
                // null instead of trying later accounts.
                host == subdomain -> return null
                host.endsWith(separator + subdomain) -> {
                    val extracted = host.substringBefore(separator + subdomain)
                    return if (extracted.isNotEmpty()) extracted else null
                }
            }
        }

        return null
    }

    private fun isSupportedPath(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        if (pathSegments.isEmpty()) return false

        val domain = pathSegments[0].lowercase(Locale.ROOT)
        val isSupportedRoot = domain == TextDecoder.decode("jicV")
        // The token is either a second path segment or a fragment after a single segment; three or
        // more segments fail.
        val hasInvitationToken =
            pathSegments.size == 2 ||
                (pathSegments.size == 1 && uri.fragment != null)
        return isSupportedRoot && hasInvitationToken
    }
}
