/*
 * Signup tutorial sheet that mirrors the login page but shows the contact icon and the signup
 * texts and link. Its view and both tap logs go to the SIGNUP_TUTORIAL event on the onboarding
 * screen, each with its own decoded label, so a tap on the link is recorded apart from the primary
 * action.
 */
package onboarding.tutorial

import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics
import com.evmelin.android.R

open class SignupTutorialPage : ContentSheetFragment() {
    override fun getBodyRes(): Int {
        return R.string.signup_tutorial_body
    }

    override fun getDescriptionRes(): Int {
        return R.string.signup_tutorial_page_description
    }

    /**
     * The link address comes from the analytics member's signup tutorial value, not from a string
     * resource.
     */
    override fun getLinkUrl(): String {
        return analytics.signupTutorialUrl()
    }

    override fun getIconRes(): Int {
        return R.drawable.icon_contact
    }

    override fun onLoadContent() {
        Analytics.trackView(
                Analytics.AnalyticsEvent.SIGNUP_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                TextDecoder.decode("jRk7"))
    }

    override fun onPrimaryActionPerform() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.SIGNUP_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("jRkR"))
    }

    override fun onBeforeLink() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.SIGNUP_TUTORIAL,
                Analytics.AnalyticsScreen.ONBOARDING,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("jRkL"))
    }

    companion object {
        /**
         * Decoded when the companion initializes and not read anywhere in this class.
         */
        val SCREEN_NAME: String = TextDecoder.decode("jRkZ")

        fun createInstance(): SignupTutorialPage {
            return SignupTutorialPage()
        }
    }
}
