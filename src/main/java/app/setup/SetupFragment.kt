/*
 * Shows the setup introduction sheet during onboarding by supplying its title, text, icon, button
 * label and link to ContentSheetFragment. It records analytics when the content loads, when the
 * primary button is tapped and before the link opens. After the primary action, it posts a
 * fragment result carrying a true flag, but only when a link URL is present.
 */
package app.setup

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.evmelin.android.R
import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics

open class SetupFragment : ContentSheetFragment() {
    companion object {
        /**
         * The key is decoded once, when the companion is first used, and shared by all instances.
         */
        private val stringKey = TextDecoder.decode("jtjh")

        fun getStringKey() = stringKey

        fun create() = SetupFragment()
    }

    override fun getDescriptionRes() = R.string.setup_intro_title
    override fun getBodyRes() = R.string.setup_intro_description
    override fun getIconRes() = R.drawable.setup_intro_icon
    override fun getSubtitleRes(): Int? = R.string.setup_intro_button

    override fun getLinkUrl() = analytics.linkUrl()

    override fun onAfterPrimary() {
        // With no link URL, the primary action ends without posting any result, so listeners hear
        // nothing.
        if (hasLink()) {
            val result = Bundle()
            result.putBoolean(TextDecoder.decode("jtjj"), true)
            setFragmentResult(TextDecoder.decode("jtjc"), result)
        }
    }

    /**
     * Reads the URL afresh each time, so a change in analytics.linkUrl() takes effect on the next
     * tap.
     */
    private fun hasLink() = getLinkUrl().isNotEmpty()

    override fun onPrimaryActionPerform() {
        Analytics.trackAction(
            Analytics.AnalyticsScreen.SETUP_INTRO,
            Analytics.AnalyticsCategory.ONBOARDING,
            Analytics.AnalyticsAction.BUTTON_TAP,
            TextDecoder.decode("jtjq")
        )
    }

    override fun onBeforeLink() {
        Analytics.trackAction(
            Analytics.AnalyticsScreen.SETUP_INTRO,
            Analytics.AnalyticsCategory.ONBOARDING,
            Analytics.AnalyticsAction.BUTTON_TAP,
            TextDecoder.decode("jtjZ")
        )
    }

    override fun onLoadContent() {
        Analytics.trackView(Analytics.AnalyticsScreen.SETUP_INTRO, Analytics.AnalyticsCategory.ONBOARDING, TextDecoder.decode("jtjR"))
    }
}
