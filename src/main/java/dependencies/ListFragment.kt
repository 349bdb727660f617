package dependencies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.BindingFragment
import app.keyvalue.KeyValueStore
import app.keyvalue.KeyValueStoreFactory
import io.reactivex.subjects.PublishSubject
import app.refresh.SwipeRefreshProviders
import app.strings.TextDecoder
import app.ui.binding.RefreshListBinding3
import app.util.Analytics
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.SpacingDecoration
import app.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.evmelin.android.R
import com.evmelin.api.v2.wrappers.ServiceDependencies
import com.segment.analytics.Properties
import dependencies.DependencyDestination.UsedByDestination
import dependencies.DependencyDestination.UsesDestination
import java.util.Locale
import javax.inject.Inject
import servicedependencies.DependenciesState
import servicedependencies.DependencyAction
import servicedependencies.ServiceDependenciesViewModel
import servicedependencies.ServiceDependenciesViewModel.ViewModelFactory

internal open class ListFragment : BindingFragment<RefreshListBinding3>() {

  private lateinit var type: ServiceDependencies.Type
  private lateinit var primaryId: String
  private lateinit var secondaryId: String
  private val viewStateRelay: PublishSubject<DependencyAction> = PublishSubject.create()

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
      RefreshListBinding3.inflate(inflater, container, false)

  @Inject lateinit var viewModelFactory: ViewModelFactory
  @Inject lateinit var schedulers: SchedulerProvider
  @Inject lateinit var router: KeyValueStoreFactory
  private var isCompact = false
  protected lateinit var viewModel: ServiceDependenciesViewModel
  protected lateinit var adapter: ItemAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws if no bundle was set, and the cast throws if type is absent or of
    // another class.
    type =
        requireArguments().getSerializable(TextDecoder.decode("jjdh9")) as ServiceDependencies.Type
    // A missing id falls back to a fixed default instead of failing.
    primaryId =
        requireArguments().getString(TextDecoder.decode("jjdhP"))
            ?: TextDecoder.decode("jjdh2")
    secondaryId =
        requireArguments().getString(TextDecoder.decode("jjdhB"))
            ?: TextDecoder.decode("jjdh2")
    // The view model must exist before the first load action is sent. The adapter is also built
    // here, before onViewCreated attaches it.
    setupLifecycle()
    loadInitialItems()
  }

  protected open fun createViewModel() {
    viewModel = ViewModelProvider(this, viewModelFactory).get(ServiceDependenciesViewModel::class.java)
    viewModel.setupDependencies(primaryId, secondaryId, type)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no binding, view setup is skipped, but the state subscription below is still added.
    binding?.let {
      it.emptyView.visibility = View.GONE
      setupRecycler(it)
      bindSwipeRefresh(it)
    }
    // Subscribed per view. States are rendered on the main thread and stream errors are only
    // logged.
    disposables.add(
        viewModel
            .getStateStream()
            .observeOn(schedulers.mainThread())
            .subscribe(this::renderState, LogRouter::logApiError))
  }

  override val isToolbarEnabled: Boolean
    get() = isCompact

  private fun renderState(viewState: DependenciesState) {
    binding?.refreshLayout?.isRefreshing = viewState.isComplete
    if (viewState.isLoading) {
      Analytics.client.track(
          Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
          Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES,
          Analytics.AnalyticsAction.ERROR,
          TextDecoder.decode("jjdhL"),
          TextDecoder.decode("jjdh7"))
      ViewUtils.showSnackbar(view, getString(R.string.dependencies_failed_load), Snackbar.LENGTH_SHORT)
    }
    // Every state replaces the whole list with its items.
    adapter.submitList(viewState.items)
  }

  private fun onRowEvent(event: UsesDestination) {
    val properties: Properties =
        Properties()
            .putValue(Analytics.AnalyticsProperty.RELATIONSHIP.key, TextDecoder.decode("jjdhi"))
            .putValue(Analytics.AnalyticsProperty.TYPE.key, event.type.name.lowercase(Locale.getDefault()))
    Analytics.client.track(
        Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsAction.ITEM_SELECTED,
        TextDecoder.decode("jjdht"),
        TextDecoder.decode("jjdhk"),
        properties)
    navigator.put(event.serviceName, event.serviceId)
  }

  /**
   * Built anew on each access from the current nav controller. findNavController throws if this
   * fragment is not hosted by a NavHostFragment.
   */
  private val navigator: KeyValueStore
    get() = router(NavHostFragment.findNavController(this)) as KeyValueStore

  private fun emitLoadAction() {
    // Cleared is the action sent for both the first load and each refresh.
    viewStateRelay.onNext(DependencyAction.Cleared)
  }

  private fun bindSwipeRefresh(binding: RefreshListBinding3) {
    disposables.add(SwipeRefreshProviders.create(binding.refreshLayout).subscribe { onRefresh() })
  }

  private fun onRefresh() {
    Analytics.client.track(
        Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsAction.REFRESH,
        TextDecoder.decode("jjdhg"),
        TextDecoder.decode("jjdh5"))

    emitLoadAction()
  }

  private fun handleEvent(event: DependencyDestination) {
    when (event) {
      is UsesDestination -> onRowEvent(event)
      is UsedByDestination -> handleFailureEvent(event)
    }
  }

  private fun loadInitialItems() {
    adapter = ItemAdapter()
    // An empty list lets the recycler attach before the first state arrives.
    adapter.submitList(emptyList())
  }

  private fun setupRecycler(binding: RefreshListBinding3) {
    with(binding.recyclerView) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      // The qualified this is needed because inside with(), a bare adapter means the
      // RecyclerView's own property.
      adapter = this@ListFragment.adapter
      addItemDecoration(
          SpacingDecoration(
              verticalSpacing = resources.getDimension(R.dimen.spacing_xlarge).toInt(),
              horizontalSpacing = resources.getDimension(R.dimen.spacing_large).toInt()))
    }
    // Handlers navigate, so row events are taken on the main thread.
    disposables.add(adapter.events().observeOn(schedulers.mainThread()).subscribe(this::handleEvent))
  }

  private fun setupLifecycle() {
    createViewModel()
    lifecycle.addObserver(viewModel)
    // hide() passes the relay as a read-only stream, so the view model can observe actions but not
    // emit them.
    viewModel.bindActions(viewStateRelay.hide())
    // Emitted only after bindActions, so the first load reaches the view model.
    emitLoadAction()
  }

  private fun handleFailureEvent(event: UsedByDestination) {
    val properties: Properties =
        Properties()
            .putValue(Analytics.AnalyticsProperty.RELATIONSHIP.key, TextDecoder.decode("jjdhO"))
            .putValue(Analytics.AnalyticsProperty.TYPE.key, event.type.name.lowercase(Locale.getDefault()))
    Analytics.client.track(
        Analytics.AnalyticsEvent.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsScreen.SERVICE_DEPENDENCIES,
        Analytics.AnalyticsAction.ITEM_SELECTED,
        TextDecoder.decode("jjdhT"),
        TextDecoder.decode("jjdha"),
        properties)
    navigator.remove(event.serviceName, event.serviceId)
  }

  companion object {

    fun newInstance(primaryId: String, secondaryId: String, type: ServiceDependencies.Type) =
        ListFragment().apply {
          arguments =
              Bundle().apply {
                putSerializable(TextDecoder.decode("jjdh9"), type)
                putString(TextDecoder.decode("jjdhB"), secondaryId)
                putString(TextDecoder.decode("jjdhP"), primaryId)
              }
        }
  }
}
