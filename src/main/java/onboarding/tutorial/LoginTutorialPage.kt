/*
 * Login tutorial sheet that supplies its body, description, unlock icon and link, and reports
 * onboarding analytics as it is used. Loading the content logs a view, while the primary action
 * and the link each log a tap; all three use the LOGIN_TUTORIAL event and differ only by their
 * decoded labels.
 */
package onboarding.tutorial

import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics
import com.evmelin.android.R

open class LoginTutorialPage : ContentSheetFragment() {
    override fun getBodyRes(): Int {
        return R.string.login_tutorial_body
    }

    override fun getDescriptionRes(): Int {
        return R.string.login_tutorial_page_description
    }

    /**
     * Lowercase analytics is not declared in this class and is separate from the Analytics object
     * used for tracking below.
     */
    override fun getLinkUrl(): String {
        return analytics.loginTutorialUrl()
    }

    override fun getIconRes(): Int {
        return R.drawable.icon_unlock
    }

    override fun onLoadContent() {
        Analytics.trackView(
                Analytics.AnalyticsEvent.LOGIN_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                TextDecoder.decode("jRkq"))
    }

    override fun onPrimaryActionPerform() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.LOGIN_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("jRkj"))
    }

    override fun onBeforeLink() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.LOGIN_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("jRkc"))
    }

    companion object {
        /**
         * Decoded once when the companion initializes; nothing in this class reads it.
         */
        val SCREEN_NAME: String = TextDecoder.decode("jRkh")

        /**
         * Builds the page with no arguments, so all its content comes from the overrides above.
         */
        fun createInstance(): LoginTutorialPage {
            return LoginTutorialPage()
        }
    }
}
