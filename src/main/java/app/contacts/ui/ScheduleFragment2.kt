/*
 * Shows one tab's schedule list and feeds its refresh, paging, search and footer-link actions into
 * a ListViewModel that may be shared with a parent fragment. The tab mode comes from the fragment
 * arguments set in newInstance and is read once, lazily. onCreate fetches the view model and
 * starts the first load. onViewCreated wires the list, the scroll paging and the swipe refresh,
 * then begins collecting this tab's slice of the shared state. handleState turns each Request into
 * the refresh spinner, the list, or one of two empty views.
 */
package app.contacts.ui

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.BindingFragment
import app.links.DeepLinkRouter
import app.mapper3.KeyValue
import app.mapper3.TabItem
import app.remoteconfig.FeatureFlags
import app.state2.ListViewModel
import app.state2.Payload
import app.state2.Request
import app.state2.Settings2
import app.strings.TextDecoder
import app.ui.binding.SwipeListBinding
import app.util.Analytics
import app.util.Analytics2
import app.util.IncidentSources
import app.util.shouldLoadMore
import app.util.ViewUtils
import app.util.setVisibleOrGone
import com.evmelin.android.R
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * onCreate must run before onViewCreated, because the adapter there binds
 * viewModel::onItemSelected and viewModel is lateinit.
 */
class ScheduleFragment2 : BindingFragment<SwipeListBinding>() {
  @Inject lateinit var navigator: DeepLinkRouter
  @Inject lateinit var viewModelFactory: ListViewModel.Factory
  @Inject lateinit var analytics: IncidentSources
  @Inject lateinit var preferences: FeatureFlags

  private lateinit var adapter: ContactAdapter
  private lateinit var layoutManager: LinearLayoutManager
  private lateinit var viewModel: ListViewModel
  /**
   * Reads the arguments on first access only, so mode stays fixed for the fragment's life.
   */
  private val modeLazy = lazy { readMode() }

  private fun refreshData() {
    viewModel.loadFirstPage(mode)
  }

  private fun showSchedules(schedules: List<KeyValue>, isSearch: Boolean) {
    updateVisibility(true, isSearch)
    adapter.submitList(schedules)
  }

  /**
   * While the payload is Loading, only the spinner changes and the current list stays on screen; a
   * non-empty title marks the result as coming from a search.
   */
  private fun handleState(request: Request) {
    setRefreshing(request.visible)
    when(val payload = request.payload) {
      Payload.Loading -> { }
      // Any Items entries that are not KeyValue are dropped by filterIsInstance.
      Payload.Empty -> updateVisibility(false, request.title.isNotEmpty())
      is Payload.Items -> showSchedules(payload.uuid.filterIsInstance<KeyValue>(), request.title.isNotEmpty())
    }
  }

  /**
   * repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a new
   * one when it returns, so no state is handled off screen.
   */
  private fun observeState() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Pick the part of the shared state that belongs to this tab
        viewModel.state
            .map { settings: Settings2 ->
              when(mode) {
                TabItem.RIGHT -> settings.right
                TabItem.LEFT -> settings.left
              }
            }
            .distinctUntilChanged()
            .collect { request: Request ->
              handleState(request)
            }
      }
    }
  }

  private val mode: TabItem
    get() {
      return modeLazy.value
    }

  private fun loadNextPage() {
    viewModel.loadMore(mode)
  }

  /**
   * Called on both expand and collapse of the search item, so each search session starts and ends
   * with the same filter.
   */
  private fun resetSearch() {
    viewModel.applyFilter(TextDecoder.decode("jqP0"), mode)
    Analytics2.trackEvent(TextDecoder.decode("jqPO"))
  }

  private fun searchSchedules(query: String) {
    viewModel.applyFilter(query, mode)
    Analytics2.trackSearch(query, TextDecoder.decode("jqPQ"))
  }

  private fun openLink(view: View) {
    navigator.openUrl(context, Uri.parse(getString(R.string.notifications_footer_link)))
    Analytics.logEvent(TextDecoder.decode("jqPa"), null)
  }

  /**
   * TabItem.valueOf throws if the stored name matches no entry.
   */
  private fun readMode(): TabItem {
    val name = arguments?.getString(MODE, TextDecoder.decode("jqPm")) ?: TextDecoder.decode("jqPm")
    return TabItem.valueOf(name)
  }

  /**
   * Example: visible=false with isSearch=true clears the adapter and shows only emptyText; with
   * isSearch=false it shows only listContainer; visible=true shows only itemList.
   */
  private fun updateVisibility(visible: Boolean, isSearch: Boolean) {
    if(!visible) {
      adapter.submitList(listOf())
    }

    binding?.run {
      listContainer.setVisibleOrGone(!visible && !isSearch)
      emptyText.setVisibleOrGone(!visible && isSearch)
      itemList.setVisibleOrGone(visible)
    }
  }

  private fun initViewModel() {
    // With a parent fragment, the view model is scoped to it and shared across sibling tabs;
    // otherwise it belongs to this fragment alone.
    viewModel = ViewModelProvider(parentFragment ?: this, viewModelFactory).get(ListViewModel::class.java)
    refreshData()
  }

  private fun setRefreshing(show: Boolean) {
    binding?.run {
      swipeLayout.isRefreshing = show
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeListBinding {
    return SwipeListBinding.inflate(inflater, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initViewModel()
    setHasOptionsMenu(true)
  }

  override fun  onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Without an attached activity, nothing is added to the menu.
    if(activity == null) {
      return
    }

    // Clearing the menu removes any items added before this fragment, so only the search item
    // stays.
    menu.clear()
    val searchView = SearchView(requireContext())

    searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
      // Returning false leaves submit to the SearchView's default handling; filtering already
      // happens on every text change.
      override fun onQueryTextSubmit(text: String?): Boolean {
        return false
      }

      override fun onQueryTextChange(text: String?): Boolean {
        // The query is trimmed and lowercased in the default locale before filtering.
        val query = text?.trim()?.lowercase(Locale.getDefault()) ?: TextDecoder.decode("jqPL")
        searchSchedules(query)
        return true
      }
    })

    val searchItem = menu.add(Menu.NONE, 0, Menu.NONE, R.string.action_search)
    searchItem.setIcon(R.drawable.action_search)
    searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
    searchItem.actionView = searchView

    searchItem.setOnActionExpandListener(object: MenuItem.OnActionExpandListener {
      override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        ViewUtils.hideKeyboard(activity)
        resetSearch()
        return true
      }

      override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        val actionBar = activity?.actionBar
        actionBar?.setIcon(R.drawable.incident_icon_2)
        resetSearch()
        return true
      }
    })
  }

  /**
   * Unbinding here pairs with the bind in onStart, so the service is held only while the fragment
   * is started.
   */
  override fun onStop() {
    super.onStop()
    navigator.unbindCustomTabsService(activity)
  }

  override fun onStart() {
    super.onStart()
    navigator.bindCustomTabsService(activity)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no context, the list is left unset and the state is never observed.
    val context = context ?: return
    binding?.run {
      footerText.paintFlags = footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
      footerText.setOnClickListener { view: View -> openLink(view) }

      adapter = ContactAdapter(viewModel::onItemSelected)
      layoutManager = LinearLayoutManager(context)

      itemList.layoutManager = layoutManager
      itemList.adapter = adapter
      itemList.setHasFixedSize(true)
      // With no item animator, submitted lists replace rows without change animations.
      itemList.itemAnimator = null

      // Load the next page once the list has been scrolled to its end
      itemList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          // Checked on each scroll-state change, so one scroll can trigger loadMore several times;
          // loadMore must cope with repeated calls.
          if(shouldLoadMore(itemList)) {
            loadNextPage()
          }
        }
      })

      swipeLayout.setOnRefreshListener {
        refreshData()
      }
    }

    observeState()
  }

  companion object {
    val TAG = ScheduleFragment2::class.java.simpleName

    private val MODE = TextDecoder.decode("jqPI")

    /**
     * The mode is stored by enum name so that readMode can restore it with valueOf.
     */
    fun newInstance(mode: TabItem): ScheduleFragment2 {
      return ScheduleFragment2().apply {
        arguments = Bundle().apply {
          putString(MODE, mode.name)
        }
      }
    }
  }
}
