/*
 * Supplies the content of a sheet for adding a service dependency (header, body text, icon and a
 * link URL) and reports what the user does on it to Analytics. Each override answers a hook of the
 * ContentSheetFragment base. onLoadContent records a screen view, onPrimaryActionPerform and
 * onBeforeLink record taps, and onAfterPrimary passes a result back through FragmentResults.
 */
package com.evmelin.android.feature.servicedependencies.view.ui

import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.android.R
import fragments.FragmentResults
import app.ui6.ContentSheetFragment
import app.util.Analytics

open class ServiceDependenciesListFragment: ContentSheetFragment() {
    companion object {
        /**
         * Built from the simple class name, so every instance shares one tag; the tabbed screen
         * shows the sheet under it.
         */
        private val TAG = ServiceDependenciesListFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        fun newInstance(): ServiceDependenciesListFragment {
            return ServiceDependenciesListFragment()
        }
    }

    override fun getDescriptionRes(): Int =
        R.string.servicedependencies_add_header

    override fun getBodyRes(): Int =
        R.string.servicedependencies_add_description

    override fun getIconRes(): Int =
        R.drawable.ic_service_dependencies

    /**
     * The link opened from the body, from the remote settings.
     */
    override fun getLinkUrl(): String =
        analytics.serviceDependenciesUrl()

    override fun onAfterPrimary() {
        // A result is posted only while the fragment is added. Its bundle carries a single boolean set to
        // true.
        if (isAdded) {
            val resultBundle = Bundle().apply {
                putBoolean(TextDecoder.decode("j7Cq"), true)
            }
            // Posted against this fragment under a fixed decoded key, so only a listener
            // registered for that same key receives the bundle.
            FragmentResults.setResult(this, TextDecoder.decode("j7CZ"), resultBundle)
        }
    }

    override fun onPrimaryActionPerform() {
        // Both tap events use the same event, screen and action constants and differ only in their
        // two decoded labels.
        Analytics.trackAction(
                Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.ADD_SERVICE_DEPENDENCY_SHEET,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("j7CR"), TextDecoder.decode("j7CL"))
    }

    override fun onBeforeLink() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.ADD_SERVICE_DEPENDENCY_SHEET,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("j7C7"), TextDecoder.decode("j7Ci"))
    }

    override fun onLoadContent() {
        Analytics.trackScreenView(
                Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.ADD_SERVICE_DEPENDENCY_SHEET,
                TextDecoder.decode("j7CJ"))
    }

}
