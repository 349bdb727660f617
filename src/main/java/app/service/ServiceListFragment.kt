package app.service

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.services.ServiceDetails
import com.segment.analytics.Properties
import app.flags.Pinned
import app.flags.Ticket
import app.flags.Toggled
import app.incident.ui2.BindingFragment
import app.links.EventRelay
import app.listing.ListSource
import app.listing.ListState
import app.listing.ListViewModel
import app.service.ServiceRouterFactory as PushSenderFactory
import app.service.ServiceRouter as Router
import app.refresh.SwipeRefreshProviders
import app.strings.TextDecoder
import app.ui.binding.RefreshListBinding2
import app.util.Analytics
import app.util.LogRouter
import app.util.ViewUtils
import app.util.setVisibleOrGone
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Service list with search and paging.
 */
class ServiceListFragment : BindingFragment<RefreshListBinding2>() {

    /** Factory for creating the Service list view model.  */
    @Inject
    lateinit var viewModelFactory: ListViewModel.ListViewModelFactoryHolder

    /** Bus for internal app event communication.  */
    @Inject
    lateinit var eventBus: EventRelay

    @Inject
    lateinit var navigator: PushSenderFactory

    /**
     * The router is created from the current nav controller on every access, so this is only valid
     * while the fragment is in a navigation host. The cast throws if the factory returns something
     * that is not a Router.
     */
    private val router get() = (navigator(findNavController()) as Router)

    private lateinit var adapter: ServiceListAdapter
    private lateinit var viewModel: ListViewModel
    private var searchQuery: String? = null
    /**
     * These are kept on the fragment, so they survive view recreation between onDestroyView and
     * onViewCreated.
     */
    private var scrollPosition = 0
    private var totalCount = 0
    private var hasMore: Boolean = false
    private var confirmDialog: AlertDialog? = null

    private val inputSubject = PublishSubject.create<ListSource>()
    private var selectedIds: List<String> = emptyList()
    /**
     * This is lazy so the arguments are read on first use, after they have been attached. It is
     * null when no arguments were given.
     */
    private val presetUserId by lazy { readPresetUserId() }
    private val presetTeamId by lazy { readPresetTeamId() }

    companion object {
        private val TAG = ServiceListFragment::class.java.simpleName

        fun newInstance(user: User? = null, presetUserId: String? = null, presetTeamId: String? = null): ServiceListFragment {
            val bundle = Bundle()
            bundle.putSerializable(TextDecoder.decode("jZZG"), user)
            bundle.putString(TextDecoder.decode("jZZM"), presetUserId)
            bundle.putString(TextDecoder.decode("jZZI"), presetTeamId)
            val fragment = ServiceListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restrict the list to the teams of the given user
        val user = arguments?.get(TextDecoder.decode("jZZG")) as User?
        selectedIds = user?.teams?.map { it.id }?.toList() ?: emptyList()
        // The screen name depends only on whether a user was passed.
        val screen = if (user == null) TextDecoder.decode("jZZK") else TextDecoder.decode("jZZX")
        Analytics.trackScreen(screen)

        // Create ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory.createFactory())
            .get(ListViewModel::class.java)

        // The adapter is created here, not with the view, so it outlives view recreation and
        // exists before onViewCreated uses it.
        setupAdapter()

        // Let the view model follow the fragment lifecycle
        lifecycle.addObserver(viewModel)

        // Feed list requests into the view model
        viewModel.bind(inputSubject)

        // Load initial data
        inputSubject.onNext(ListSource.ItemsSource(selectedIds))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding2 {
        return RefreshListBinding2.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is tied to this screen, so it is dismissed with the view. It is null if it
        // was never shown.
        ViewUtils.dismissSafely(confirmDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both of these do nothing if the binding is null.
        bindRefresh()
        setupRecyclerView()

        // Monitors data set coming from view model
        disposables.add(viewModel.getSource().subscribe(
            { vs -> renderState(vs) },
            { LogRouter.logApiError(it) }
        ))

        // Reload the list for search events
        disposables.add(eventBus.ofType(Ticket::class.java).subscribe(
            { onSearchChanged(it) },
            { LogRouter.logApiError(it) }
        ))
    }

    private fun renderState(vs: ListState) {
        searchQuery = vs.query

        // hasMore is one of the paging gates. It is updated on every state.
        hasMore = !vs.isLoading
        // A null count keeps the previous total, so a state without a count does not reset the
        // paging limit or the footer.
        if (vs.totalCount != null) {
            totalCount = vs.totalCount!!
        }

        adapter.submitList(vs.items)

        // Update the footer with the count loaded
        binding?.apply {
            // The footer shows totalCount, not the number of items currently loaded.
            footerText.text = getString(R.string.service_list_footer, totalCount)
            footerText.setVisibleOrGone(!vs.isAppending)
            divider.setVisibleOrGone(!vs.isAppending)

            loadingContainer.setVisibleOrGone(vs.isEmpty)

            // Update progress when appending content
            refreshLayout.setRefreshing(vs.isAppending || vs.isRefreshing)
            errorText.setVisibleOrGone(vs.showRefreshButton)
        }

        if (vs.isOverlayLoading) {
            ViewUtils.showSnackbar(requireView(), getString(R.string.offline_warning), 0)
        }

        // Notify listeners when there is no team filter and a retry is possible
        if (selectedIds.isEmpty() && vs.retryAvailable) {
            // This is sent only when there is no team filter.
            eventBus.accept(Pinned(true))
        }
    }

    /**
     * Reads the preset user id from the arguments.
     */
    private fun readPresetUserId(): String? {
        return arguments?.getString(TextDecoder.decode("jZZM"))
    }

    /**
     * Reads the preset team id from the arguments.
     */
    private fun readPresetTeamId(): String? {
        return arguments?.getString(TextDecoder.decode("jZZI"))
    }

    /**
     * Reloads the list on swipe to refresh.
     */
    private fun bindRefresh() {
        binding?.refreshLayout?.let { refreshLayout ->
            disposables.add(SwipeRefreshProviders.create(refreshLayout).subscribe { onRefreshRequested(it) })
        }
    }

    private fun onRefreshRequested(it: Any?) {
        // Reload the list from the start
        inputSubject.onNext(ListSource.ItemsSource(selectedIds))
        eventBus.accept(Toggled(true))
    }

    /**
     * Click on a service from list.
     */
    private fun selectService(details: ServiceDetails) {
        // A preset user id switches the click from navigating to a confirm dialog that returns the
        // choice to the caller.
        val isPresetUserId = presetUserId != null

        // Track the service selection (resource id and state of the selected service)
        Analytics.trackEvent(
            Analytics.AnalyticsEvent.SERVICE_SELECTED,
            Analytics.AnalyticsScreen.SERVICE_LIST,
            Analytics.AnalyticsAction.SELECT,
            TextDecoder.decode("jZZO"),
            properties = Properties()
                .putValue(Analytics.AnalyticsProperty.SERVICE_ID.key, details.resourceId)
                .putValue(Analytics.AnalyticsProperty.SERVICE_STATE.key, details.state)
                .putValue(Analytics.AnalyticsProperty.HAS_PRESET_USER.key, isPresetUserId))

        if (isPresetUserId) {
            showConfirmDialog(details)
            return
        }

        // Track the selection without a preset user
        val createIncidentProperties = Properties()
            .putValue(Analytics.AnalyticsProperty.SERVICE_ID.key, details.resourceId)
            .putValue(Analytics.AnalyticsProperty.SERVICE_STATE.key, details.state)
        Analytics.trackAction(Analytics.AnalyticsCategory.SERVICE_SELECTION, Analytics.AnalyticsAction.SELECT, TextDecoder.decode("jZZ4"), createIncidentProperties)
        router.navigateWithService(details.displayName, details.resourceId)
    }

    /** Reloads the list with the text of the event.  */
    private fun onSearchChanged(ticket: Ticket) {
        // A search restarts the list with the event's token. Later pages pass searchQuery, the
        // paging cursor of the rendered state.
        inputSubject.onNext(ListSource.ItemsSource(selectedIds, ticket.token))
    }

    private fun setupAdapter() {
        adapter = ServiceListAdapter(
            ::selectService,
            presetUserId
        )
    }

    private fun setupRecyclerView() {
        binding?.list?.apply {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            setAdapter(this@ServiceListFragment.adapter)

            // "Infinite scrolling"
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Loads the next page once the end of the loaded items is visible
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    binding?.apply {
                        // Paging is driven only by downward scrolls. Upward or purely horizontal
                        // scrolls never request a page.
                        if (dy > 0) { // check for scroll down
                            // A page is requested when first + visible equals the loaded count,
                            // more results exist, no refresh is running and hasMore is set. For
                            // example, 15 + 5 == 20 with totalCount 50 loads the next page, and
                            // scrollPosition becomes 19 - 15 = 4.
                            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                            val totalItemCount: Int = layoutManager.itemCount
                            val visibleItemCount: Int = layoutManager.childCount
                            val currentScreenLastItem: Int = layoutManager.findLastVisibleItemPosition()

                            // Is last item visible on screen?
                            val isLastPosition = firstVisibleItemPosition + visibleItemCount == totalItemCount

                            // Are there more results than loaded?
                            val resultsRemaining = totalItemCount < totalCount

                            // Is not a loading in progress
                            val notRefreshing = !refreshLayout.isRefreshing()

                            // Are there more items available?
                            if (isLastPosition && resultsRemaining && notRefreshing && hasMore) {
                                // Save our scroll position
                                scrollPosition = currentScreenLastItem - firstVisibleItemPosition

                                // Request the next page
                                inputSubject.onNext(ListSource.LabelSource(selectedIds, version = searchQuery))
                            }
                        }
                    }
                }
            })

            // Restore scroll position
            if (scrollPosition != 0) {
                // Zero means there is no saved offset, so restoring is skipped.
                layoutManager.scrollToPosition(scrollPosition)
            }
        }
    }

    /**
     * Show dialog to confirm selection of the service.
     */
    private fun showConfirmDialog(details: ServiceDetails) {
        // presetTeamId may be null. It is formatted into the message as it is.
        confirmDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.service_confirm_title)
            .setMessage(getString(R.string.service_confirm_message, presetTeamId, details.displayName))
            .setPositiveButton(R.string.service_confirm_ok) { d, which -> onConfirmAccepted(details, d, which) }
            .setNegativeButton(R.string.cancel) { d, w -> onConfirmCancelled(d, w) }
            .create()
        confirmDialog?.show()
    }

    /**
     * User confirmed the selection of the service.
     */
    private fun onConfirmAccepted(details: ServiceDetails, dialog: DialogInterface, which: Int) {
        // Return the selected service to the caller
        val result = Bundle()
        // The result goes through the parent fragment manager, so only a listener registered there
        // for this request key receives it.
        result.putString(TextDecoder.decode("jZZT"), details.resourceId)
        result.putString(TextDecoder.decode("jZZa"), details.escalationPolicy.id)
        parentFragmentManager.setFragmentResult(TextDecoder.decode("jZZm"), result)

        confirmDialog?.dismiss()
        // After the result is set, this screen is closed rather than navigating onward.
        router.close()
    }

    /**
     * User dismissed the confirmation.
     */
    private fun onConfirmCancelled(dialog: DialogInterface, which: Int) {
        // Cancelling returns no result and keeps this screen open.
        confirmDialog?.dismiss()
    }
}
