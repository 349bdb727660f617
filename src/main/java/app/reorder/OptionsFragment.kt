/*
 * Shows a content sheet for the reorder feature: the overrides supply the sheet's text, icon and
 * link resources, and the hooks log analytics events for the view, the link and the primary
 * action. After the primary action, a fragment result is sent to listeners registered for a fixed
 * request key. Every key and event label is a decoded string constant.
 */
package app.reorder

import com.evmelin.android.R

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.strings.TextDecoder
import app.ui6.ContentSheetFragment
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsScreen

open class OptionsFragment : ContentSheetFragment() {
    override fun getLinkUrl(): String = analytics.reorderLinkUrl()

    override fun getBodyRes() = R.string.msg_reorder_features_title

    override fun getSubtitleRes() = R.string.msg_reorder_features_desc_1

    override fun getIconRes() = R.drawable.ic_reorder

    override fun getDescriptionRes() = R.string.msg_reorder_features_desc_2

    /**
     * Logs a click under the reorder screen and feature-sheet category, labelled apart from the
     * link click in onBeforeLink.
     */
    override fun onPrimaryActionPerform() {
        Analytics.trackEvent(
            AnalyticsScreen.REORDER, AnalyticsCategory.FEATURE_SHEET, AnalyticsAction.CLICK,
            TextDecoder.decode("jZIy")
        )
    }

    /**
     * A result is posted only while the fragment is added. Listeners for that request key then receive
     * a bundle holding one boolean set to true.
     */
    override fun onAfterPrimary() {
        if (isAdded) {
            val res = Bundle()
            res.putBoolean(TextDecoder.decode("jZID"), true)
            // The request key and the boolean's key are two separate decoded strings, and a
            // listener must use both to read the flag.
            setFragmentResult(TextDecoder.decode("jZIx"), res)
        }
    }


    override fun onBeforeLink() {
        Analytics.trackEvent(
            AnalyticsScreen.REORDER, AnalyticsCategory.FEATURE_SHEET, AnalyticsAction.CLICK,
            TextDecoder.decode("jZIu")
        )
    }

    /**
     * Records a view event, not a click, under the same screen and category as the click events.
     */
    override fun onLoadContent() {
        Analytics.trackView(
            AnalyticsScreen.REORDER,
            AnalyticsCategory.FEATURE_SHEET,
            TextDecoder.decode("jZI8")
        )
    }

    companion object {
        /**
         * Decoded once, when the companion is initialised, so every getConfigKey call returns the
         * same string.
         */
        private val CONFIG_KEY = TextDecoder.decode("jZIA")

        /**
         * Builds an instance with no arguments, so the sheet needs no bundle to show its fixed
         * content.
         */
        fun create() = OptionsFragment()
        fun getConfigKey() = CONFIG_KEY
    }
}
