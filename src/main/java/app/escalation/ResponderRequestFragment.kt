/*
 * Shows a list of resources from EscalationPoliciesViewModel and, when a row is tapped, sends a
 * responder request for the context id, type and name passed in the arguments. onCreate reads
 * those arguments, binds the view model to resultSubject and pushes a first UserSelection.
 * onViewCreated then feeds scroll, event-bus and empty-text click streams into that same subject.
 * The view model's state stream drives which views are visible and what the list holds.
 * selectedLabel is shared state: the event-bus stream updates it, and the scroll and click streams
 * reuse it.
 */
package app.escalation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.flags.NamedTags
import app.incident.ui2.BindingFragment
import app.incident.ui2.SubscriberFilter
import app.links.EventRelay as IncidentStage
import app.pages.PageListAdapter
import app.strings.TextDecoder
import app.tags3.TagRequestHandler as Router
import app.tags3.TagRequesterFactory
import app.ui.binding.FrameListBinding
import app.util.Analytics
import app.util.LogRouter
import app.util.setVisibleOrGone
import app.util.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import com.evmelin.api.v2.resources.Resource
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.api.v2.resources.UserResponderRequestTarget
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import schedule.agenda.ScrollVisibilityListener

/**
 * UI for notifying a specific User
 */
class ResponderRequestFragment : BindingFragment<FrameListBinding>() {

    companion object {
        private val TAG = ResponderRequestFragment::class.java.simpleName

        /**
         * The three values go in under keys from the same decode calls that readArguments uses, so
         * both places must change together.
         */
        fun newInstance(contextId: String, contextType: String, contextName: String): ResponderRequestFragment {
            val contextIdKey = TextDecoder.decode("j5ic3")
            val contextTypeKey = TextDecoder.decode("j5icG")
            val contextNameKey = TextDecoder.decode("j5icM")

            return ResponderRequestFragment().apply {
                arguments = Bundle().apply {
                    putString(contextIdKey, contextId)
                    putString(contextTypeKey, contextType)
                    putString(contextNameKey, contextName)
                }
            }
        }
    }

    @Inject lateinit var eventBus: IncidentStage

    @Inject lateinit var viewModelFactory: EscalationPoliciesViewModel.FactoryBuilder

    @Inject lateinit var navigationFactory: TagRequesterFactory

    private lateinit var viewModel: EscalationPoliciesViewModel

    private lateinit var adapter: PageListAdapter

    /**
     * Every selection event, from onCreate and from all three view streams, goes through this one
     * subject, which the view model receives in bind. An error forwarded from any stream ends it
     * for all of them.
     */
    private val resultSubject = PublishSubject.create<SelectionState>()

    private val scrollSubject = PublishSubject.create<Unit>()

    /**
     * Holds the name from the latest NamedTags event, so scroll and empty-text clicks query the
     * same label that was last chosen.
     */
    private var selectedLabel = TextDecoder.decode("j5ic")

    private lateinit var contextId: String

    private lateinit var contextType: String

    private lateinit var contextName: String

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameListBinding {
        return FrameListBinding.inflate(inflater, container, false)
    }

    /**
     * includeTriggered shows progress, includeSuppressed the content and includeAssigned the
     * status. When includeAcknowledged is set, only the footer is turned on and the list keeps its
     * items. Otherwise the items are replaced by the subscribers that are Resource instances, and
     * any others are dropped.
     */
    private fun renderViewState(viewState: SubscriberFilter) {
        binding?.progress?.setVisibleOrGone(viewState.includeTriggered)
        binding?.contentLayout?.setVisibleOrGone(viewState.includeSuppressed)
        binding?.status?.setVisibleOrGone(viewState.includeAssigned)

        if (viewState.includeAcknowledged) {
            adapter.setFooterVisible(true)
        } else {
            adapter.setItems(viewState.subscribers.filterIsInstance<Resource>())
        }

        if (viewState.includeSnoozed) {
            ViewUtils.showSnackbar(requireView(), getString(R.string.deeplink_snack), 0)
        }
    }

    /**
     * Builds a new router on the current nav controller on each call.
     */
    private fun getRouter(): Router = navigationFactory(findNavController()) as Router

    /**
     * A missing bundle or key falls back to one decoded default. These lateinit fields must be set
     * before bindViewModel reads contextId.
     */
    private fun readArguments() {
        contextId = arguments?.getString(TextDecoder.decode("j5ic3"), TextDecoder.decode("j5ik")) ?: TextDecoder.decode("j5ik")
        contextType = arguments?.getString(TextDecoder.decode("j5icG"), TextDecoder.decode("j5ik")) ?: TextDecoder.decode("j5ik")
        contextName = arguments?.getString(TextDecoder.decode("j5icM"), TextDecoder.decode("j5ik")) ?: TextDecoder.decode("j5ik")
    }

    private fun bindViewModel() {
        // The factory is keyed by contextId. Adding the view model as a lifecycle observer ties it
        // to this fragment's lifecycle.
        viewModel = ViewModelProvider(this, viewModelFactory.withQuery(contextId)).get(EscalationPoliciesViewModel::class.java).apply {
            lifecycle.addObserver(this)
            bind(resultSubject)
        }

        // Emitted only after bind(resultSubject), so the view model already holds the subject
        // when the first, default-query selection is pushed.
        resultSubject.onNext(SelectionState.UserSelection())
    }

    private fun submitTarget(target: UserResponderRequestTarget) {
        val router = getRouter()
        router.sendResponderRequest(contextId, contextType, contextName, target)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before bindViewModel, because withQuery needs contextId.
        readArguments()

        bindViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped row becomes a target built from its id and summary, and the request is sent
        // right away.
        adapter = PageListAdapter { receiver ->
            Analytics.trackEvent(TextDecoder.decode("j5iR"))
            val target = UserResponderRequestTarget.Builder()
                .setId(receiver.id)
                .setDisplayText(receiver.summary)
                .build()

            submitTarget(target)
        }

        val layoutManager = LinearLayoutManager(requireContext())

        binding?.run {
            list.run {
                this.layoutManager = layoutManager

                this.adapter = this@ResponderRequestFragment.adapter

                // The listener pushes into scrollSubject. Those pushes become label queries below.
                addOnScrollListener(ScrollVisibilityListener(layoutManager, scrollSubject))
            }

            // throttleFirst lets the first scroll event through and drops the others for
            // debounceMillis. Each event that passes becomes a LabelSelection with the current
            // label.
            disposables.add(scrollSubject.throttleFirst(PagerDutyConstants.debounceMillis, TimeUnit.MILLISECONDS)
                .map { SelectionState.LabelSelection(selectedLabel) }
                .subscribe(resultSubject::onNext, resultSubject::onError))

            // doOnNext runs before map, so selectedLabel already holds the new name when later
            // scroll or click events read it.
            disposables.add(eventBus.ofType(NamedTags::class.java)
                .doOnNext { selectedLabel = it.name }
                .map { SelectionState.UserSelection(it.name) }
                .subscribe(resultSubject::onNext, resultSubject::onError))

            // Clicks on emptyText, throttled by animationMillis, ask again with a UserSelection
            // for the current label.
            disposables.add(emptyText.clicks()
                .throttleFirst(PagerDutyConstants.animationMillis, TimeUnit.MILLISECONDS)
                .map { SelectionState.UserSelection(selectedLabel) }
                .subscribe(resultSubject::onNext, resultSubject::onError))
        }

        // Errors on the state stream are logged and not rendered.
        disposables.add(viewModel.observeState().subscribe({ renderViewState(it) }, LogRouter::logApiError))
    }
}
