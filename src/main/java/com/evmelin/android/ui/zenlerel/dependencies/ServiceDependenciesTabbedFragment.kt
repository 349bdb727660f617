/*
 * Tabbed screen for one service's dependencies. newInstance stores the service name and id in the
 * arguments, and onCreate reads them back. They then feed the toolbar title and the pager adapter.
 * An info item in the options menu logs a tap and shows the dialog from createTabComponent. Screen
 * views and tab selections are reported to Analytics under the same category and action.
 */
package com.evmelin.android.ui.zenlerel.dependencies

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.p
import com.evmelin.android.R
import com.evmelin.android.ui.base.tabs.BaseTabbedFragment
import com.evmelin.android.utils.Analytics
import com.evmelin.android.utils.Analytics.Action
import com.evmelin.android.utils.Analytics.AnalyticsAction
import com.evmelin.android.utils.Analytics.AnalyticsProperty
import com.evmelin.android.utils.Analytics.Category
import com.segment.analytics.Properties

open class ServiceDependenciesTabbedFragment : BaseTabbedFragment() {

    private lateinit var serviceName: String
    private lateinit var serviceId: String

    companion object ServiceDependenciesTabbedFragmentFactory {
        private const val SERVICE_NAME_ARG = "serviceName"
        private const val SERVICE_ID_ARG = "serviceId"

        /**
         * The only place the arguments are set; a fragment built without them fails in onCreate,
         * as requireArguments throws.
         */
        fun newInstance(serviceName: String, serviceId: String) =
                ServiceDependenciesTabbedFragment().apply {
                    arguments = Bundle().apply {
                        putString(SERVICE_NAME_ARG, serviceName)
                        putString(SERVICE_ID_ARG, serviceId)
                    }
                }
    }

    private fun onInfoClicked() {
        Analytics.trackAction(Category.ZenleRel,
                AnalyticsAction.ServiceDependencies,
                Action.Tapped,
                "info button", "technical service dependencies tapped info button")
        // Shown with the child fragment manager so the dialog belongs to this fragment.
        createTabComponent().show(childFragmentManager, ServiceDependenciesInfoDialogFragment.TAG)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields an empty string, so both lateinit fields are set after onCreate.
        serviceName = requireArguments().getString(SERVICE_NAME_ARG, "")
        serviceId = requireArguments().getString(SERVICE_ID_ARG, "")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Uses the same item id that onOptionsItemSelected checks; SHOW_AS_ACTION_ALWAYS keeps the
        // icon in the toolbar.
        menu.add(0, R.id.nux_info_menu_item, 0, R.string.settings_preferences_more_info).apply {
            setIcon(R.drawable.ic_info_icon_circle)
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nux_info_menu_item -> {
                onInfoClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so serviceName is already set here.
        setToolbarTitle(serviceName)
    }

    override fun createPagerAdapter(): p =
            ServiceDependenciesPagerAdapter(
                    serviceName,
                    serviceId,
                    requireContext(),
                    childFragmentManager)

    override fun trackScreenView() =
            Analytics.trackScreen(
                    Category.ZenleRel,
                    AnalyticsAction.ServiceDependencies,
                    "technical service dependencies")

    /**
     * The tab name goes in the FocusedTab property.
     */
    override fun trackTabSelected(tabName: String) =
            Analytics.trackEvent(
                    Category.ZenleRel,
                    AnalyticsAction.ServiceDependencies,
                    Action.Selected,
                    "tab",
                    "technical service dependencies selected tab",
                    Properties().putValue(AnalyticsProperty.FocusedTab.key, tabName))

    /**
     * Open so a subclass can supply a different dialog to show.
     */
    protected open fun createTabComponent() = ServiceDependenciesInfoDialogFragment.newInstance()
}
