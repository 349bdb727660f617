/*
 * Routes a URI to a Custom Tab, a pinned browser activity, a system chooser or a default viewer,
 * and reports outcomes through Analytics and LogRouter. openUrl and openUrlAsync pick the path
 * from the app-links feature flag and the URI, then fall back from Custom Tab to browser to
 * chooser whenever a step returns false. A Custom Tab can only open once bindCustomTabsService has
 * bound and its connection callback has stored customTabsClient, so bind before opening and unbind
 * when the context goes away. customTabsClient and serviceBound are shared between the binding
 * callbacks and the open paths.
 */
package app.links

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.Preference
import app.browser.BrowserResolver
import app.deeplink3.DeepLinkRouter.UriValidator
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.evmelin.android.R
import com.segment.analytics.Properties
import kotlinx.coroutines.delay
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

class DeepLinkRouter(
    private val activityResolver: BrowserResolver,
    private val featureFlags: FeatureFlags,
    private val urlMatcher: UriValidator
) {

    /**
     * Set only in onCustomTabsServiceConnected and cleared on disconnect or unbind; while it is
     * null every Custom Tab attempt fails and the caller falls back.
     */
    private var customTabsClient: CustomTabsClient? = null
    /**
     * True only between a bind call that returned true and the first connection callback; every
     * callback and unbind reset it to false, so it means a pending binding rather than a live one.
     */
    private var serviceBound = false
    /**
     * Kept so unbindCustomTabsService can pass the very object that was bound.
     */
    private var serviceConnection: CustomTabsServiceConnection? = null

    /**
     * Used by every path except openInDefaultViewer, which builds its own intent from a different
     * action string; the URI becomes the intent data.
     */
    private fun buildIntent(uri: Uri): Intent {
        return Intent(TextDecoder.decode("jJYqT"), uri)
    }

    // While a service binding is still pending, wait briefly (up to three times) for the client.
    private suspend fun awaitCustomTabsClient(): CustomTabsClient? {
        // Each pass checks first and then sleeps 200 ms, so a binding that never completes costs
        // about 600 ms before the current client, possibly null, is returned; a binding that is
        // not pending returns at once.
        repeat(3) { _ ->
            if (!serviceBound) {
                return customTabsClient
            }
            delay(200L)
        }
        return customTabsClient
    }

    /**
     * Plain substring test on the whole URI string, so the marker counts anywhere in scheme, host,
     * path or query.
     */
    private fun isWebsiteLink(uri: Uri): Boolean {
        val uriString = uri.toString()
        return uriString.contains(TextDecoder.decode("jJYqS"))
    }

    /**
     * Success is not tracked here; only the case with no resolving activity is logged and tracked,
     * with the chooser property set to true.
     */
    private fun openInChooser(context: Context, uri: Uri) {
        val properties = Properties().putValue(Analytics.AnalyticsProperty.URL.key(), uri.toString())
        val intent = buildIntent(uri)
        // Checking first avoids the ActivityNotFoundException startActivity would throw when
        // nothing handles the intent.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_app)))
        } else {
            LogRouter.logEvent(
                TextDecoder.decode("jJYqK"),
                TextDecoder.decode("jJYqX")
            )
            Analytics.client.track(
                Analytics.AnalyticsCategory.DEEP_LINK,
                Analytics.AnalyticsAction.FAILED,
                TextDecoder.decode("jJYqr"),
                properties.putValue(Analytics.AnalyticsProperty.CHOOSER.key(), true)
            )
        }
    }

    /**
     * Returns true only when a client exists, it hands out a session and launchUrl does not throw;
     * any other outcome is tracked as a failure and returns false so callers can fall back.
     */
    private fun openInCustomTab(context: Context, uri: Uri): Boolean {
        val properties = Properties().putValue(Analytics.AnalyticsProperty.URL.key(), uri.toString())
        val eventName = TextDecoder.decode("jJYqA")

        // newSession may return null, which skips this block just like a missing client and
        // reaches the failure tracking below.
        customTabsClient?.newSession(CustomTabsCallback())?.let { session ->
            val customTabsIntent = CustomTabsIntent.Builder(session).build()
            try {
                customTabsIntent.launchUrl(context, uri)
            } catch (e: Exception) {
                LogRouter.logEvent(
                    TextDecoder.decode("jJYqD"),
                    e.message
                )
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.FAILED,
                    eventName,
                    properties.putValue(Analytics.AnalyticsProperty.ERROR.key(), e.message)
                )
                return false
            }
            Analytics.client.track(
                Analytics.AnalyticsCategory.DEEP_LINK,
                Analytics.AnalyticsAction.OPENED,
                eventName,
                properties
            )
            return true
        }

        Analytics.client.track(
            Analytics.AnalyticsCategory.DEEP_LINK,
            Analytics.AnalyticsAction.FAILED,
            eventName,
            properties.putValue(Analytics.AnalyticsProperty.ERROR.key(), TextDecoder.decode("jJYqx"))
        )
        return false
    }

    /**
     * Unlike openInCustomTab, a client still missing after the wait returns false without tracking
     * anything.
     */
    private suspend fun openCustomTabAsync(context: Context, uri: Uri): Boolean {
        awaitCustomTabsClient() ?: return false
        return openInCustomTab(context, uri)
    }

    /**
     * The Custom Tab is tried first and the passed intent is used only if that fails; openChooser
     * decides whether that intent is wrapped in a chooser.
     */
    private fun openIntent(context: Context, intent: Intent, uri: Uri, openChooser: Boolean) {
        val properties = Properties().putValue(
            Analytics.AnalyticsProperty.URL.key(),
            uri
        )
        if (!openInCustomTab(context, uri)) {
            if (intent.resolveActivity(context.packageManager) != null) {
                properties.putValue(
                    Analytics.AnalyticsProperty.CHOOSER.key(),
                    openChooser
                )
                val targetIntent = if (openChooser) {
                    Intent.createChooser(intent, context.getString(R.string.choose_app))
                } else {
                    intent
                }
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.OPENED,
                    TextDecoder.decode("jJYqu"),
                    properties
                )
                context.startActivity(targetIntent)
            } else {
                LogRouter.logEvent(
                    TextDecoder.decode("jJYq8"),
                    TextDecoder.decode("jJYq2")
                )
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.FAILED,
                    TextDecoder.decode("jJYqw"),
                    properties
                )
            }
        }
    }

    /**
     * Setting the component pins the intent to the activity resolved by activityResolver, so no
     * app picker appears; with no resolved activity nothing starts and false is returned.
     */
    private fun openInBrowser(context: Context, uri: Uri): Boolean {
        val properties = Properties().putValue(Analytics.AnalyticsProperty.URL.key(), uri.toString())
        val intent = buildIntent(uri)
        val activityInfo = activityResolver.activityInfo
        val eventName = TextDecoder.decode("jJYq1")
        if (activityInfo == null) {
            Analytics.client.track(
                Analytics.AnalyticsCategory.DEEP_LINK,
                Analytics.AnalyticsAction.FAILED,
                eventName,
                properties.putValue(Analytics.AnalyticsProperty.ERROR.key(), TextDecoder.decode("jJYq6"))
            )
            return false
        }
        intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
        Analytics.client.track(
            Analytics.AnalyticsCategory.DEEP_LINK,
            Analytics.AnalyticsAction.OPENED,
            eventName,
            properties
        )
        context.startActivity(intent)
        return true
    }

    /**
     * Success is not tracked; only a missing handler is logged and tracked.
     */
    private fun openInDefaultViewer(context: Context, uri: Uri) {
        Intent(TextDecoder.decode("jJYqC")).apply {
            data = uri
        }.let { defaultViewIntent ->
            if (defaultViewIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(defaultViewIntent)
            } else {
                LogRouter.logEvent(
                    TextDecoder.decode("jJYqo"),
                    TextDecoder.decode("jJYql")
                )
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.FAILED,
                    TextDecoder.decode("jJYqP")
                )
            }
        }
    }

    /**
     * Does nothing when a client is already connected, when a binding is still pending or when no
     * package is resolved, so repeated calls do not bind twice.
     */
    fun bindCustomTabsService(context: Context?) {
        if (context != null) {
            if (customTabsClient == null && !serviceBound) {
                val packageName = activityResolver.activityInfo?.packageName
                if (packageName != null) {
                    serviceConnection = object : CustomTabsServiceConnection() {
                        override fun onCustomTabsServiceConnected(
                            componentName: ComponentName,
                            client: CustomTabsClient
                        ) {
                            // Warm-up is requested with flags 0 as soon as the client arrives,
                            // before it is stored.
                            client.warmup(0L)
                            customTabsClient = client
                            // The binding is no longer pending, so awaitCustomTabsClient stops
                            // waiting.
                            serviceBound = false
                        }

                        override fun onBindingDied(componentName: ComponentName) {
                            super.onBindingDied(componentName)
                            // Only the pending flag is cleared; customTabsClient keeps whatever
                            // value it had.
                            serviceBound = false
                        }

                        override fun onNullBinding(componentName: ComponentName) {
                            super.onNullBinding(componentName)
                            serviceBound = false
                        }

                        override fun onServiceDisconnected(componentName: ComponentName) {
                            // Dropping the client makes later Custom Tab attempts fall back until
                            // a new bind connects.
                            customTabsClient = null
                            serviceBound = false
                        }
                    }
                    // A refused bind returns false, which leaves serviceBound false so a later
                    // call can try again.
                    serviceBound = CustomTabsClient.bindCustomTabsService(
                        context,
                        packageName,
                        serviceConnection!!
                    )
                }
            }
        }
    }

    /**
     * With the flag on, a URI is checked in order as a supported link, a website link, then Custom
     * Tab, browser and chooser; for example a URI that is neither kind and has no connected client
     * and no resolved browser ends in the chooser.
     */
    fun openUrl(context: Context?, uri: Uri) {
        if (context != null) {
            if (!featureFlags.isAppLinksEnabled()) {
                openIntent(context, buildIntent(uri), uri, false)
            } else if (urlMatcher.isSupportedLink(uri)) {
                openInChooser(context, uri)
            } else if (isWebsiteLink(uri)) {
                openInDefaultViewer(context, uri)
            } else if (!openInCustomTab(context, uri) &&
                !openInBrowser(context, uri)
            ) {
                openInChooser(context, uri)
            }
        }
    }

    /**
     * If the Custom Tab launches, the URL is already open and the preference is left unchanged;
     * otherwise the preference gets the intent only when some activity can resolve it.
     */
    fun setPreferenceIntent(context: Context, preference: Preference, uri: Uri) {
        val intent = buildIntent(uri)
        val properties = Properties().putValue(Analytics.AnalyticsProperty.URL.key(), uri.toString())
        if (!openInCustomTab(context, uri)) {
            if (intent.resolveActivity(context.packageManager) != null) {
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.OPENED,
                    TextDecoder.decode("jJYqG"),
                    properties
                )
                preference.intent = intent
            } else {
                LogRouter.logEvent(
                    TextDecoder.decode("jJYqM"),
                    TextDecoder.decode("jJYqI")
                )
                Analytics.client.track(
                    Analytics.AnalyticsCategory.DEEP_LINK,
                    Analytics.AnalyticsAction.FAILED,
                    TextDecoder.decode("jJYqp"),
                    properties
                )
            }
        }
    }

    /**
     * Unlike openUrl, the flag-off path always wraps in a chooser, and the flag-on path skips the
     * supported-link and website checks but waits briefly for a pending Custom Tabs binding.
     */
    suspend fun openUrlAsync(context: Context?, uri: Uri) {
        if (context != null) {
            if (!featureFlags.isAppLinksEnabled()) {
                openIntent(context, buildIntent(uri), uri, true)
                return
            }
            if (openCustomTabAsync(context, uri)) {
                return
            }
            if (openInBrowser(context, uri)) {
                return
            }
            openInChooser(context, uri)
        }
    }

    fun unbindCustomTabsService(context: Context?) {
        // Nothing happens if no connection was ever created; with a null context the service is
        // not unbound but local state is still cleared.
        serviceConnection?.let { connection ->
            context?.unbindService(connection)
            customTabsClient = null
            serviceConnection = null
            // No callback follows an unbind, so a still pending binding is over here.
            serviceBound = false
        }
    }

    companion object
}
