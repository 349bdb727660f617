/*
 * Shows the tabbed dependency view for one service and opens the add-dependency sheet from the
 * toolbar. newInstance writes the service id and name into the arguments as
 * ServiceDependenciesArgs, and onCreate reads them back. That order matters, because createAdapter
 * and onViewCreated use both values afterwards. Screen binding, tab changes and the add action are
 * each reported to Analytics. createListFragment is open, so a subclass can supply the sheet that
 * is shown.
 */
package com.evmelin.android.feature.servicedependencies.view.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.strings.TextDecoder
import app.incident.ui2.BaseTabFragment
import com.evmelin.android.R
import com.segment.analytics.Properties
import dependencies.ServiceDependenciesArgs
import dependencies.ServiceDependenciesPagerAdapter
import androidx.fragment.app.FragmentPagerAdapter
import javax.inject.Inject
import androidx.navigation.NavArgsLazy
import app.remoteconfig.FeatureFlags
import app.util.Analytics

open class ServiceDependenciesTabbedFragment: BaseTabFragment() {

    companion object {
        /** The screen for one service, with the arguments it reads (ServiceDependenciesArgs). */
        fun newInstance(serviceName: String, serviceId: String): ServiceDependenciesTabbedFragment =
            ServiceDependenciesTabbedFragment().apply {
                // The args take the id first and the name second, which is the reverse of
                // newInstance's parameters.
                arguments = ServiceDependenciesArgs(serviceId, serviceName).toBundle()
            }
    }

    @Inject lateinit var presenter: FeatureFlags

    /**
     * Both are set in onCreate by loadArguments; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceId: String
    private lateinit var serviceName: String

    private fun loadArguments() {
        // NavArgsLazy calls this lambda only when value is first read, and it throws
        // IllegalStateException if the fragment has no arguments.
        val navArgs = NavArgsLazy(ServiceDependenciesArgs::class) {
            arguments
                    ?: throw IllegalStateException(
                            TextDecoder.decode("j7Ch") + this + TextDecoder.decode("j7Cj"))
        }
        serviceId  = navArgs.getNavArgs().serviceId
        serviceName = navArgs.getNavArgs().serviceName
    }

    private fun NavArgsLazy<ServiceDependenciesArgs>.getNavArgs() = value

    private fun onAddMenuClicked() {
        Analytics.trackAction(
                Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES_TABS,
                Analytics.AnalyticsAction.TAP,
                TextDecoder.decode("j7CH"), TextDecoder.decode("j7Ct")
        )
        // Showing it in the child fragment manager ties the sheet's lifecycle to this screen.
        this.createListFragment().show(
                childFragmentManager, ServiceDependenciesListFragment.getTag())
    }

    override fun createAdapter(): FragmentPagerAdapter =
            ServiceDependenciesPagerAdapter(serviceId, serviceName, requireContext(),
                    childFragmentManager)

    override fun bindViews() {
        Analytics.trackScreenView(Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES_TABS,
                TextDecoder.decode("j7C0"))
    }

    override fun onTabSelected(tabName: String) {
        // reportAction is used here instead of trackAction because it takes a Properties object,
        // which carries the selected tab name under the TAB_NAME key.
        Analytics.reportAction(
                Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
                Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES_TABS,
                Analytics.AnalyticsAction.SELECT,
                TextDecoder.decode("j7C4"),
                TextDecoder.decode("j7CQ"),
                Properties()
                        .putValue(Analytics.AnalyticsProperty.TAB_NAME.key(), tabName)
        )
    }

    protected open fun createListFragment(): ServiceDependenciesListFragment =
            ServiceDependenciesListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // SHOW_AS_ACTION_ALWAYS keeps the add item in the toolbar rather than in the overflow
        // menu.
        menu.add(0, R.id.servicedependencies_add_menu_item, 0, R.string.servicedependencies_add).apply {
            setIcon(R.drawable.ic_add)
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the add item as handled; every other item goes to the base class.
        if (item.itemId == R.id.servicedependencies_add_menu_item) {
            onAddMenuClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // serviceId is already set here, because onCreate runs before the view is created.
        setTitleSubtitle(serviceId)
    }
}
