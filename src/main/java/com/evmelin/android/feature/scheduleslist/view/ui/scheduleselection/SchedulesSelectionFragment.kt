/*
 * Shows a schedules screen made of a view pager with an optional tab strip, driven by a
 * ListViewModel. The ViewModel is obtained in onCreate and must exist before onViewCreated or
 * onPageSelected use it. In onViewCreated the fragment collects two streams tied to the view
 * lifecycle. The state's active flag decides whether the pager shows every tab or one default
 * page. One-off events either become navigator notifications or a snackbar. Selecting a page asks
 * the ViewModel for a full refresh of that tab.
 */
package com.evmelin.android.feature.scheduleslist.view.ui.scheduleselection

import app.util.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.evmelin.android.R
import app.ui.binding.PagerTabsBinding
import app.lifecycle.flow.collectInLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.links.SessionProvider
import ui.messages.makeSnackbarFromMessage
import app.notifications2.NotificationSink
import app.notifications2.ReporterFactory
import app.pager.TabPagerAdapter
import app.remoteconfig.FeatureFlags
import app.state2.Event
import app.state2.ListViewModel
import app.mapper3.TabItem
import app.incident.ui2.BindingFragment
import app.strings.caQMZ7

class SchedulesSelectionFragment :
  BindingFragment<PagerTabsBinding>(),
  ViewPager.OnPageChangeListener {

  /** The [ListViewModel.Factory] used for creating instances of ViewModel. */
  @Inject lateinit var viewModelFactory: ListViewModel.Factory

  @Inject lateinit var settingsProvider: FeatureFlags

  @Inject lateinit var eventBus: SessionProvider

  /** [ReporterFactory] that provides the navigator used by this screen. */
  @Inject lateinit var navigator: ReporterFactory
  // region Internal vars
  private lateinit var viewModel: ListViewModel
  // endregion

  // region Lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoping the ViewModel to the fragment lets it outlive view recreation, so state survives
    // when only the view is rebuilt.
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(ListViewModel::class.java)
    setHasOptionsMenu(true)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    Analytics.track(
      caQMZ7.fwH5g0("j76H"),
      Analytics.AnalyticsEvent.VIEW_SCHEDULES,
      Analytics.AnalyticsScreen.SCHEDULES,
      caQMZ7.fwH5g0("j76t"),
    )
  }
  // endregion

  // region BindingFragment methods
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PagerTabsBinding =
    PagerTabsBinding.inflate(inflater, container, false)
  // endregion

  // region PageChangeListener methods
  override fun onPageScrollStateChanged(state: Int) {}

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  override fun onPageSelected(position: Int) {
    // The position is used as an index into TabItem.values(), which matches the adapter's page
    // order when all tabs are shown.
    viewModel.fullRefresh(TabItem.values()[position])
  }
  // endregion

  // region Private methods
  private fun observeViewModel() {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
      // Collection stops below STARTED and restarts on return, so distinctUntilChanged lets the
      // first value through again after each restart; configureTabs then does nothing unless the
      // pager needs building or visibility differs.
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel
            .state
            .map { it.active }
            .distinctUntilChanged()
            .collect { configureTabs(it) }
        }
      }
    }
    // Events are cast to Event here, so handleEvent assumes the stream only carries Event values.
    collectInLifecycle(owner, viewModel.events) { handleEvent(it as Event) }
  }

  private fun handleEvent(event: Event) {
    // Rename and Relabel go through the navigator; Update shows a snackbar only while a view
    // exists.
    when (event) {
      is Event.Rename ->
        scheduleNavigator.sendNotification(event.oldName, event.newName)
      is Event.Relabel ->
        scheduleNavigator.sendDailyNotification(event.from, event.to)
      is Event.Update ->
        view?.let { v -> event.change.makeSnackbarFromMessage(v).show() }
    }
  }

  private fun configureTabs(shouldShowTabs: Boolean) {
    binding?.run {
      // Check whether the tab visibility differs from the requested one.
      val hasMismatch = (tabStrip.visibility == View.VISIBLE) != shouldShowTabs
      // With no adapter yet, the pager is built on the first emission even when visibility already
      // matches. For example, a visible strip with shouldShowTabs false is a mismatch, so the
      // strip is hidden and the pager is rebuilt with just DEFAULT.
      val needsReset = viewPager.adapter == null
      if (needsReset || hasMismatch) {
        tabStrip.run {
          // Setup tab strip settings.
          setSelectedIndicatorColors(ContextCompat.getColor(context, R.color.white))
          setDistributeEvenly(true)
          setOnPageChangeListener(this@SchedulesSelectionFragment)
          visibility = if (shouldShowTabs) View.VISIBLE else View.GONE
          // Setup pager settings.
          val selection =
            if (shouldShowTabs) {
              TabItem.values()
            } else {
              arrayOf(TabItem.DEFAULT)
            }
          // A new adapter is created on every rebuild, and the pages are hosted by
          // childFragmentManager as children of this fragment.
          viewPager.adapter = TabPagerAdapter(resources, childFragmentManager, selection)
          setViewPager(viewPager)
        }
      }
    }
  }

  /**
   * This is resolved on every access from the current NavController, so it only works while the
   * fragment is attached to navigation.
   */
  private val scheduleNavigator: NotificationSink
    get() = navigator(findNavController()) as NotificationSink
  // endregion

  companion object
}
