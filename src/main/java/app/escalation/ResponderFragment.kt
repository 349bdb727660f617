/*
 * Lists escalation policies for an incident and sends a responder request when one is tapped.
 * onCreate reads the incident arguments and binds the view model to actionSubject. onViewCreated
 * then feeds that subject from throttled scrolls, eventBus tag selections and empty-text clicks.
 * The view model's SubscriberFilter state comes back to drive the progress, content, status, list
 * and snackbar.
 */
package app.escalation

import schedule.agenda.ScrollVisibilityListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.incident.ui2.BindingFragment
import app.incident.ui2.SubscriberFilter
import app.ui.binding.FrameListBinding
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.EscalationPolicyResponderRequestTarget
import app.links.EventRelay
import app.flags.NamedTags
import java.util.concurrent.TimeUnit
import app.pages.PageListAdapter
import com.jakewharton.rxbinding3.view.clicks
import app.tags3.TagRequesterFactory
import app.util.Analytics
import app.util.LogRouter
import app.util.ViewUtils
import app.util.setVisibleOrGone
import app.tags3.TagRequestHandler
import androidx.navigation.fragment.findNavController
import com.evmelin.api.v2.resources.Resource
import io.reactivex.subjects.PublishSubject
import app.strings.caQMZ7

/** Retrieves and renders a list of escalation policies. */
class ResponderFragment : BindingFragment<FrameListBinding>() {
  companion object {
    private val TAG = ResponderFragment::class.java.simpleName

    /**
     * The three keys are the same ones readArguments reads back, so changing one here means
     * changing it there.
     */
    fun newInstance(incidentId: String, incidentType: String, incidentTitle: String) =
      ResponderFragment().apply {
        arguments = Bundle().apply {
          putString(caQMZ7.fwH5g0("j5iI"), incidentId)
          putString(caQMZ7.fwH5g0("j5ip"), incidentType)
          putString(caQMZ7.fwH5g0("j5iF"), incidentTitle)
        }
      }
  }

  lateinit var eventBus: EventRelay
  lateinit var viewModelFactory: IncidentWorkflowViewModel.IncidentWorkflowViewModelFactory
  private lateinit var viewModel: IncidentWorkflowViewModel
  lateinit var routerFactory: TagRequesterFactory

  /**
   * filterText and selectedIds hold the last tag selection from eventBus so an empty-text click
   * can send it again.
   */
  private var filterText: String = caQMZ7.fwH5g0("j5ih9")
  private var selectedIds: Set<String> = emptySet()
  private lateinit var incidentId: String
  private lateinit var incidentType: String
  private lateinit var incidentTitle: String
  private lateinit var adapter: PageListAdapter
  /**
   * Carries every user action to the view model; as a PublishSubject it hands values only to
   * subscribers present when they are emitted.
   */
  private val actionSubject = PublishSubject.create<ResponderViewState>()
  private val scrollSubject = PublishSubject.create<Unit>()

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ) = FrameListBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // readArguments runs before initViewModel, and viewModelFactory must be assigned before this
    // point, since reading an unset lateinit throws.
    readArguments()
    initViewModel()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    adapter = PageListAdapter { submitPolicy(it as EscalationPolicy) }

    val layoutManager = LinearLayoutManager(requireContext())
    binding?.let { local ->
      with(local.list) {
        setLayoutManager(layoutManager)
        adapter = this@ResponderFragment.adapter
        addOnScrollListener(ScrollVisibilityListener(layoutManager, scrollSubject))
      }

      // throttleFirst passes the first scroll signal in each 300 ms window and drops the rest, so
      // fast scrolling yields at most one Pending per window.
      disposables.add(
        scrollSubject
          .throttleFirst(300, TimeUnit.MILLISECONDS)
          .map(::emptyAction)
          .subscribe(actionSubject::onNext, actionSubject::onError)
      )

      disposables.add(
        eventBus
          .ofType(NamedTags::class.java)
          .doOnNext(::storeSelection)
          .map(::toInitialState)
          .subscribe(actionSubject::onNext, actionSubject::onError)
      )

      disposables.add(
        local.emptyText
          .clicks()
          .throttleFirst(PagerDutyConstants.animationMillis.toLong(), TimeUnit.MILLISECONDS)
          .map(::currentState)
          .subscribe(actionSubject::onNext, actionSubject::onError)
      )
    }

    disposables.add(
      viewModel
        .observeState()
        .subscribe(
          ::deliverViewState,
          ::logError,
        )
    )
  }

  private fun emptyAction(unit: Unit) = ResponderViewState.Pending()

  private fun storeSelection(local: NamedTags) {
    filterText = local.name
    selectedIds = local.tags
  }

  private fun toInitialState(local: NamedTags) =
    ResponderViewState.Loaded(
      query = local.name,
      selectedIds = local.tags
    )

  private fun currentState(unit: Unit) =
    ResponderViewState.Loaded(
      query = filterText,
      selectedIds = selectedIds
    )

  private fun deliverViewState(viewState: SubscriberFilter) = renderState(viewState)

  private fun renderState(viewState: SubscriberFilter) {
    binding?.progress?.setVisibleOrGone(viewState.includeTriggered)
    binding?.contentLayout?.setVisibleOrGone(viewState.includeSuppressed)
    binding?.status?.setVisibleOrGone(viewState.includeAssigned)
    // When includeAcknowledged is set, only the footer is shown and the current items are kept;
    // otherwise the list is replaced by the subscribers that are Resource instances, and any
    // others are dropped.
    if (viewState.includeAcknowledged) {
      adapter.setFooterVisible(true)
    } else {
      adapter.setItems(viewState.subscribers.filterIsInstance<Resource>())
    }
    if (viewState.includeSnoozed) {
      ViewUtils.showSnackbar(
        requireView(),
        getString(R.string.incident_detail_escalation_no_policies_warning),
        0
      )
    }
  }

  /**
   * A new router is made from the nav controller on every call, and the cast throws if the factory
   * returns any other type.
   */
  private fun createRouter() =
    routerFactory(findNavController()) as TagRequestHandler

  private fun readArguments() {
    val defaultValue = caQMZ7.fwH5g0("j5ihN")
    // getString returns defaultValue when the key is missing, and the elvis covers a null
    // arguments bundle, so all three fields are always set.
    incidentId = arguments?.getString(caQMZ7.fwH5g0("j5iI"), defaultValue) ?: defaultValue
    incidentType = arguments?.getString(caQMZ7.fwH5g0("j5ip"), defaultValue) ?: defaultValue
    incidentTitle = arguments?.getString(caQMZ7.fwH5g0("j5iF"), defaultValue) ?: defaultValue
  }

  private fun initViewModel() {
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(IncidentWorkflowViewModel::class.java)
    lifecycle.addObserver(viewModel)
    viewModel.bind(actionSubject)
    // This initial Loaded reaches the view model only if bind has subscribed to actionSubject by
    // now.
    actionSubject.onNext(ResponderViewState.Loaded())
  }

  /**
   * Wraps the tapped policy's id and summary into a responder target and sends it with the
   * incident values read in readArguments.
   */
  private fun submitPolicy(item: EscalationPolicy) {
    Analytics.logEvent(caQMZ7.fwH5g0("j5ihG"))
    val target =
      EscalationPolicyResponderRequestTarget.Builder()
        .setId(item.getId())
        .setDisplayText(item.getSummary())
        .build()
    submitTarget(target)
  }

  private fun submitTarget(target: EscalationPolicyResponderRequestTarget) =
    createRouter().sendResponderRequest(incidentId, incidentType, incidentTitle, target)

  private fun logError(e: Throwable) {
    LogRouter.logApiError(e)
  }
}
