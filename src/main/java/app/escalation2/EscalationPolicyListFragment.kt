/*
 * Shows a paged, searchable list of escalation policies. Page numbers pushed into pageRequests
 * become API calls through the subscription set up in initViews. Each response sets currentItems
 * and updates the adapter, which is cleared when a response starts at offset 0. Submitting a
 * search, closing the search and a tag-selection fragment result each change the query or the tags
 * and then reload from page 0. Tapping a row hands its policy to the EscalationViewModel, which is
 * shared with the parent fragment when there is one. Team and user ids, set as arguments by
 * create, narrow the query and switch off tag filtering.
 */
package app.escalation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.oncall.ui.OnCallAdapter
import app.strings.TextDecoder
import app.ui6.EmptyStateCollectionFragment
import app.util.Analytics
import app.util.IncidentSources
import app.util.resolveThemeResourceId
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.Tag
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper
import escalation.EscalationViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

open class EscalationPolicyListFragment : EmptyStateCollectionFragment<List<EscalationPolicy>,
        RecyclerView.ViewHolder, OnCallAdapter>(), SearchView.OnQueryTextListener, View.OnClickListener,
    MenuItem.OnActionExpandListener {

    @Inject
    lateinit var repository: IncidentSources

    @Inject
    lateinit var viewModelFactory: EscalationViewModel.Factory

    lateinit var viewModel: EscalationViewModel

    /**
     * Stays null when no ids were passed. Non-null teamIds or userIds make fetchPage skip the tag
     * query.
     */
    private var teamIds: Array<String>? = null

    private var userIds: Array<String>? = null

    protected var searchQuery: String? = null

    protected var selectedTags: HashSet<Tag> = HashSet()

    /**
     * fetchPage sends these labels, not selectedTags, so registerTagListener rebuilds both
     * together.
     */
    protected val tagLabels: MutableList<String> = ArrayList()

    /**
     * Number of items requested per page, and subclasses may override it.
     */
    protected open val pageSize: Int
        get() = 50

    override fun createAdapter(): OnCallAdapter = OnCallAdapter(requireContext(), repository, this)

    /**
     * Only emits the page number, and the subscription made in initViews does the fetch.
     */
    override fun loadMore(page: Int) = pageRequests.onNext(page)

    /**
     * Pagination is reset before page 0 is emitted, so the paging state matches the new first
     * request.
     */
    override fun reload() {
        resetPagination()
        pageRequests.onNext(0)
    }

    override fun getPrefetchDistance() = 5

    override fun getScreenName(): String = TextDecoder.decode("jJ34")

    override fun initViews(inflater: LayoutInflater) {
        super.initViews(inflater)

        teamIds = arguments?.getStringArray(TextDecoder.decode("jJ3h"))
        userIds = arguments?.getStringArray(TextDecoder.decode("jJ3j"))

        // Page fetches are switched with switchMap, so only the response to the latest request is
        // handled, on the main thread. A failed fetch is reported and later requests still run.
        addDisposable(pageRequests
            .switchMap { page ->
                fetchPage(page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(errorHandler)
                    .onErrorResumeNext(Observable.empty<EscalationPoliciesWrapper>())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handlePage, errorHandler))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()
    }

    protected open fun initViewModel() {
        // When the fragment is nested, the view model is scoped to the parent so the parent sees
        // the selected policy. Otherwise it is scoped to this fragment.
        viewModel = ViewModelProvider(parentFragment ?: this, viewModelFactory)
            .get(EscalationViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is cleared so that only the search item shows, and that item is added only when
        // a context is available.
        menu.clear()
        val view = context?.let { SearchView(it) }

        if (view != null) {
            view.setOnQueryTextListener(this)

            menu.add(0, 0, 0, R.string.label_search)
                .also { it.setIcon(R.drawable.ic_fa_search) }
                .also { it.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW) }
                .also { it.actionView = view }
                .also { it.setOnActionExpandListener(this) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val context = view?.context
        if (context != null) {
            val resourceId = resolveThemeResourceId(R.attr.backgroundListItem, context)
            view.setBackgroundResource(resourceId)
        }
        return view
    }

    /**
     * Returning false leaves typing to SearchView's default handling, and a search runs only when
     * the query is submitted.
     */
    override fun onQueryTextChange(newText: String) = false

    override fun onQueryTextSubmit(query: String): Boolean {
        // The adapter is cleared right away so old rows don't stay on screen while page 0 loads.
        searchQuery = query
        adapter.clear()
        reload()
        Analytics.trackSearch(query, TextDecoder.decode("jJ3D"))
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTagListener()
    }

    private fun fetchPage(page: Int): Observable<EscalationPoliciesWrapper> {
        // Tag filtering applies only when the base class's viewModel allows it and no team or user
        // ids were given. Otherwise the ids, or empty arrays when absent, filter the list and the
        // tag labels are ignored.
        return if (super.viewModel.canTag() && teamIds == null && userIds == null) {
            api.getEscalationPoliciesByTag(tagLabels, searchQuery, null, page, pageSize)
        } else {
            api.getEscalationPolicies(
                searchQuery, teamIds ?: emptyArray(), userIds ?: emptyArray(), Include.none(), page, pageSize
            )
        }
    }

    private fun handlePage(escalationPoliciesWrapper: EscalationPoliciesWrapper) {
        hasMorePages = escalationPoliciesWrapper.hasMore()
        currentItems = escalationPoliciesWrapper.escalationPolicies
        val offset = escalationPoliciesWrapper.offset
        // Offset 0 marks a first page, for example after a reload, so the adapter is cleared
        // before the new items go in. Other offsets, such as 50 or 100, leave the existing rows in
        // place.
        if (offset != null && offset == 0) {
            adapter.clear()
        }
        updateContentWithResId(escalationPoliciesWrapper.escalationPolicies, R.string.title_escalation_policies)
        onLoadFinished()
    }

    override fun onClick(view: View) {
        // Rows store their adapter position under oncall_row_position. A view without that tag, or
        // an item that is not a policy, is ignored.
        val position = view.getTag(R.id.oncall_row_position) as? Int
        position?. let {
            val item = adapter.getItem(it)
            (item as? EscalationPolicy)?. let { policy -> viewModel.setPolicy(policy) }
        }
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Closing the search drops the query and reloads the unfiltered list from page 0.
        searchQuery = null
        adapter.clear()
        reload()
        Analytics.track(TextDecoder.decode("jJ3X"))
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        activity?. let { it.actionBar?.let { actionBar -> actionBar.setIcon(R.drawable.ic_amp_white_24dp) } }
        return true
    }

    // Reloads the first page whenever a new tag selection is delivered as a fragment result.
    protected open fun registerTagListener() {
        // setFragmentResultListener uses the parent fragment manager, which requires the fragment
        // to be added.
        if (isAdded) {
            setFragmentResultListener(TextDecoder.decode("jJ3g")) { _, bundle ->
                @Suppress("UNCHECKED_CAST")
                val tags = bundle.getSerializable(TextDecoder.decode("jJ3L")) as? HashSet<Tag>
                if (tags != null) {
                    selectedTags = tags
                    tagLabels.clear()
                    for (tag in selectedTags) {
                        tagLabels.add(tag.label)
                    }
                    // Resets paging and requests page 0. The adapter is cleared when that response
                    // arrives with offset 0.
                    reload()
                }
            }
        }
    }

    companion object {

        /**
         * Null ids are stored as null entries. initViews reads them back as null, so tag filtering
         * stays possible.
         */
        @JvmStatic
        fun create(
            teamIds: Array<String>? = null,
            userIds: Array<String>? = null,
        ): EscalationPolicyListFragment = EscalationPolicyListFragment().also {
            val arguments = Bundle().apply {
                putStringArray(TextDecoder.decode("jJ3h"), teamIds)
                putStringArray(TextDecoder.decode("jJ3j"), userIds)
            }
            it.arguments = arguments
        }
    }
}
