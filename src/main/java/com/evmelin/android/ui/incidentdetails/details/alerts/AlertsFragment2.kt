/*
 * A content sheet for alerts. Fixed string and drawable resources supply its description, icon and
 * body, and the link URL comes from analytics.alertsLinkUrl(). The overridden hooks send analytics
 * events for the alerts sheet, and the companion supplies a tag and a factory.
 */
package com.evmelin.android.ui.incidentdetails.details.alerts

import app.strings.TextDecoder
import com.evmelin.android.R
import com.segment.analytics.Properties
import app.ui6.ContentSheetFragment
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen

open class AlertsFragment2 : ContentSheetFragment() {

    override fun getDescriptionRes(): Int = R.string.alerts_page_title
    override fun getIconRes(): Int = R.drawable.ic_state_suppressed
    override fun getBodyRes(): Int = R.string.alerts_empty_case
    override fun getLinkUrl(): String = analytics.alertsLinkUrl()

    /**
     * Tracks a tap on the alerts sheet, with a decoded label and an action property.
     */
    override fun onPrimaryActionPerform() {
        Analytics.track(
            AnalyticsEvent.ALERTS, AnalyticsScreen.ALERTS_SHEET, AnalyticsAction.TAP,
            TextDecoder.decode("jV1hi"),
            properties = Properties().putValue(AnalyticsProperty.ACTION.key, TextDecoder.decode("jV1h7"))
        )
    }

    /**
     * Sends the same tap event as the primary action, but with different decoded label and action
     * values.
     */
    override fun onBeforeLink() {
        Analytics.track(
                AnalyticsEvent.ALERTS, AnalyticsScreen.ALERTS_SHEET, AnalyticsAction.TAP,
                TextDecoder.decode("jV1hH"),
                properties = Properties().putValue(AnalyticsProperty.ACTION.key, TextDecoder.decode("jV1hJ"))
        )
    }

    companion object {
        /**
         * Decoded once, when the companion is initialised.
         */
        private val tag: String = TextDecoder.decode("jV1hL")

        fun getTag(): String = tag

        fun newFragment(): AlertsFragment2 {
            return AlertsFragment2()
        }
    }

    /**
     * Records a screen view of the alerts sheet rather than a tap.
     */
    override fun onLoadContent() {
        Analytics.trackScreen(
            AnalyticsEvent.ALERTS,
            AnalyticsScreen.ALERTS_SHEET,
            TextDecoder.decode("jV1ht")
        )
    }
}
