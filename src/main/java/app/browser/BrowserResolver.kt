/*
 * Finds, once when built, an installed activity whose intent filter handles a fixed decoded intent
 * with two decoded schemes and no authorities, preferring one whose package also answers a decoded
 * service action. The companion holds the query intent and the filter test, the private methods
 * query and probe the candidates, and init stores the outcome.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.strings.TextDecoder

class BrowserResolver(context: Context) {
    val activityInfo: ActivityInfo?

    companion object {
        // Asks the package manager to fill in ResolveInfo.filter; without it filter stays null and
        // isCustomTabResolver rejects every entry.
        private const val FLAGS = PackageManager.GET_RESOLVED_FILTER

        private val BROWSER_INTENT = Intent(TextDecoder.decode("jJ2L"), Uri.parse(TextDecoder.decode("jJ2R")))

        fun isCustomTabResolver(resolveInfo: ResolveInfo): Boolean {
            val filter = resolveInfo.filter
            // Rejects filters lacking the decoded action or category, listing no schemes, or
            // narrowed to particular authorities.
            if (filter == null || !filter.hasAction(TextDecoder.decode("jJ2j")) || !filter.hasCategory(TextDecoder.decode("jJ2c")) || filter.schemesIterator() == null || filter.authoritiesIterator() != null) {
                return false
            }
            val scheme = filter.schemesIterator()
            var http = false
            var https = false
            while (scheme.hasNext()) {
                val schemeValue = scheme.next()
                http = http or (TextDecoder.decode("jJ2q") == schemeValue)
                https = https or (TextDecoder.decode("jJ2Z") == schemeValue)
                // Both decoded schemes must appear somewhere in the list; the loop stops as soon
                // as both have.
                if (http && https) return true
            }
            return false
        }
    }

    private fun hasServiceForPackage(manager: PackageManager, packageName: String): Boolean {
        val serviceIntent = Intent()
        serviceIntent.setAction(TextDecoder.decode("jJ2i"))
        serviceIntent.setPackage(packageName)
        return manager.resolveService(serviceIntent, 0) != null
    }

    // Prefers a matching browser that also offers the service; otherwise the first match.
    private fun findCustomTabBrowser(context: Context): ActivityInfo? {
        val pm = context.getPackageManager()
        val browsers = pm.queryIntentActivities(BROWSER_INTENT, FLAGS)
        var fallback: ResolveInfo? = null
        for (browser in browsers) {
            if (!isCustomTabResolver(browser)) continue
            // The first qualifying entry, in the package manager's order, is kept as the fallback.
            if (fallback == null) fallback = browser
            if (hasServiceForPackage(pm, browser.activityInfo.packageName)) return browser.activityInfo
        }
        if (fallback != null) {
            return fallback.activityInfo
        }
        return null
    }

    /**
     * Runs once at construction, so activityInfo stays fixed afterwards and is null when no entry
     * qualifies.
     */
    init {
        activityInfo = findCustomTabBrowser(context)
    }
}
