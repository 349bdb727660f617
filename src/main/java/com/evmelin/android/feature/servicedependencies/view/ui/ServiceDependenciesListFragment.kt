package com.evmelin.android.feature.servicedependencies.view.ui

import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.android.R
import fragments.FragmentResults
import app.ui6.ContentSheetFragment
import util.Analytics

/**
 * Bottom sheet for adding a dependency. It logs a screen view, the primary tap and the link tap
 * under ADD_SERVICE_DEPENDENCY_SHEET.
 */
open class ServiceDependenciesListFragment: ContentSheetFragment() {
    companion object {
        /**
         * The simple class name serves as the fragment tag that the tabbed screen uses when
         * showing this sheet.
         */
        private val TAG = ServiceDependenciesListFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        fun newInstance(): ServiceDependenciesListFragment {
            return ServiceDependenciesListFragment()
        }
    }

    override val titleRes: Int
        get() = R.string.servicedependencies_add_header

    override val descriptionRes: Int
        get() = R.string.servicedependencies_add_description

    override val iconRes: Int
        get() = R.drawable.ic_service_dependencies

    /**
     * Nullable, so the link may have no URL.
     */
    override val linkUrl: String?
        get() = analytics.serviceDependenciesUrl()

    override fun onAfterPrimary() {
        // A result is posted only when G0() is true. Its bundle carries a single boolean set to
        // true.
        if (G0()) {
            val resultBundle = Bundle().apply {
                putBoolean(TextDecoder.decode("j7Cq"), true)
            }
            FragmentResults.setResult(this, TextDecoder.decode("j7CZ"), resultBundle)
        }
    }

    override fun onPrimaryActionPerform() {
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
