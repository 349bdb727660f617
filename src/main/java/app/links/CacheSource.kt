package app.links

import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.Browsers
import net.openid.appauth.browser.VersionedBrowserMatcher

/**
 * The browser the sign-in runs in, looked up by its key (app.util.createRequestBuilder): the key is
 * the package name of one of the browsers AppAuth knows (Chrome, Firefox, Samsung Internet), and the
 * sign-in then runs in that browser, as a custom tab or as the browser itself. Null for any other
 * key, so AppAuth picks the browser.
 */
object CacheSource {
    fun forKey(key: String): BrowserMatcher? = when (key) {
        Browsers.Chrome.PACKAGE_NAME -> BrowserAllowList(
            VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
            VersionedBrowserMatcher.CHROME_BROWSER,
        )
        Browsers.Firefox.PACKAGE_NAME -> BrowserAllowList(
            VersionedBrowserMatcher.FIREFOX_CUSTOM_TAB,
            VersionedBrowserMatcher.FIREFOX_BROWSER,
        )
        Browsers.SBrowser.PACKAGE_NAME -> BrowserAllowList(
            VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB,
            VersionedBrowserMatcher.SAMSUNG_BROWSER,
        )
        else -> null
    }
}
