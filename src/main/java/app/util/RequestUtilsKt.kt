package app.util

import accounts.AccountProvider
import android.net.Uri
import app.links.CacheSource
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.EventCategory
import com.segment.analytics.Properties
import net.openid.appauth.AppAuthConfiguration.Builder as RequestBuilder
import java.net.HttpURLConnection
import java.net.URL

/**
 * Returns null whenever caching is off, so callers never get the state's key while the flag is
 * disabled.
 */
fun FeatureFlags.cacheKeyIfEnabled(state: CacheState): String? =
        if (isCachingEnabled) state.domain else null

fun FeatureFlags.cacheValueIfEnabled(state: CacheState): String? =
        if (isCachingEnabled) state.token else null

/**
 * Builds the account URI based on feature flags.
 *
 * @param account The account provider
 * @param featureFlags Feature flags configuration
 * @return the parsed URI
 */
fun buildAccountUri(
    account: AccountProvider,
    featureFlags: FeatureFlags
): Uri = if (featureFlags.isAccountUriEnabled) {
    Uri.parse("${TextDecoder.decode("jQDcj")}${account.id}${TextDecoder.decode("jQDcc")}")
} else {
    Uri.parse(TextDecoder.decode("jQDcq"))
}

/**
 * Creates a RequestBuilder with cache configuration.
 *
 * @param key Cache key
 * @param source Cache source identifier
 * @return Configured RequestBuilder
 */
fun createRequestBuilder(
    key: String?,
    source: String
): RequestBuilder {
    // A null key skips the lookup entirely, and a non-null key can still find no cache entry and
    // yield null.
    val cacheValue = key?.let { CacheSource.forKey(it) }

    // Every connection the builder opens goes through openHttpConnection, so each one gets the
    // request property set there.
    val requestBuilder = RequestBuilder()
            .setConnectionBuilder { url -> openHttpConnection(url) }

    if (cacheValue != null) {
        val analyticsUrl = Properties()
            .putValue(AnalyticsProperty.CACHE_KEY.key, key)
            .putValue(AnalyticsProperty.SOURCE.key, source)
        Analytics.track(EventCategory.REQUEST, AnalyticsAction.CACHE_LOOKUP, TextDecoder.decode("jQDci"), analyticsUrl)
        requestBuilder.setBrowserMatcher(cacheValue)
    } else if (key != null) {
        val analyticsUrl = Properties()
            .putValue(AnalyticsProperty.CACHE_KEY.key, key)
            .putValue(AnalyticsProperty.SOURCE.key, source)
        Analytics.track(EventCategory.REQUEST, AnalyticsAction.CACHE_LOOKUP, TextDecoder.decode("jQDcJ"), analyticsUrl)
    }

    // Runs for both a null key and an unmatched key, so this event counts every miss whether or
    // not a key was given.
    if (cacheValue == null) {
        val analyticsUrl = Properties()
            .putValue(AnalyticsProperty.SOURCE.key, source)
        Analytics.track(EventCategory.REQUEST, AnalyticsAction.CACHE_LOOKUP, TextDecoder.decode("jQDcH"), analyticsUrl)
    }
    return requestBuilder
}

/**
 * Opens HTTP connection to URL.
 *
 * @param url The URL to connect to
 * @return Configured HttpURLConnection
 */
private fun openHttpConnection(url: Uri): HttpURLConnection {
    // The cast holds only for http and https URLs; any other scheme returns a different connection
    // type and the cast throws.
    val connection = URL(url.toString()).openConnection() as HttpURLConnection
    connection.setRequestProperty(TextDecoder.decode("jQDcV"), TextDecoder.decode("jQDcg"))
    return connection
}
