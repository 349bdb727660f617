/*
 * Turns a stream of user actions into a stream of screen states for one service's dependency list.
 * setupDependencies must be called before bindActions: it stores the service id, name and
 * direction and seeds a placeholder state, which bindActions uses as the scan seed. Each action
 * starts a repository fetch, and reduceState folds its results into DependenciesState. The item
 * builders flatten the fetched wrapper into summary, title, message and entry rows.
 */
package servicedependencies

import app.dependencies.DependenciesRepository
import app.incident.ui2.BaseViewModel
import app.strings.TextDecoder
import app.util.IncidentSources
import com.evmelin.android.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.businessvisibility.TechnicalService
import com.evmelin.api.v2.wrappers.ServiceDependencies
import com.evmelin.api.v2.wrappers.ServiceDependencies.Type
import dependencies.ItemAdapter.DependencyScreen
import dependencies.ItemAdapter.DependencyScreen.DependencyList
import dependencies.ItemAdapter.DependencyScreen.DependencyList.Status.DISABLED
import dependencies.ItemAdapter.DependencyScreen.DependencyList.Status.IMPACTED
import dependencies.ItemAdapter.DependencyScreen.DependencyList.Status.MAINTENANCE
import dependencies.ItemAdapter.DependencyScreen.DependencyList.Status.NORMAL
import dependencies.ItemAdapter.DependencyScreen.Message
import dependencies.ItemAdapter.DependencyScreen.Title
import io.reactivex.Observable

internal class ServiceDependenciesViewModel(
    private val scheduler: IncidentSources,
    private val repository: DependenciesRepository

) : BaseViewModel() {

    /**
     * These are set only by setupDependencies, and reading any of them before that call throws
     * because they are lateinit.
     */
    private lateinit var serviceId: String
    private lateinit var dependencyType: Type
    private lateinit var serviceName: String
    /**
     * Seed for the scan in bindActions, holding placeholder rows until real data arrives.
     */
    private lateinit var state: DependenciesState

    class ViewModelFactory(
        private val scheduler: IncidentSources,
        private val repository: DependenciesRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds the view model from the factory's two constructor arguments, whatever modelClass
         * is passed.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ServiceDependenciesViewModel(
                scheduler = scheduler,
                repository = repository
            ) as T
        }
    }

    /**
     * Each action expands into result events, which are moved to scheduler.tertiarySource and
     * folded onto the current state. scan emits the seed first, so subscribers see the placeholder
     * rows before any result. An error from the fetch ends the stream by being forwarded to
     * stateRelay.onError, and the subscription is kept in disposables.
     */
    fun bindActions(dependencyActions: Observable<DependencyAction>) {
        disposables.add(
            dependencyActions
                .flatMap(::mapAction)
                .observeOn(scheduler.tertiarySource)
                .scan(state, ::reduceState)
                .subscribe(stateRelay::onNext, stateRelay::onError)
        )
    }

    /**
     * hide gives callers a plain Observable rather than the relay itself, so they cannot push
     * values into it.
     */
    fun getStateStream(): Observable<DependenciesState> {
        return stateRelay.hide() as Observable<DependenciesState>
    }

    fun setupDependencies(serviceId: String, serviceName: String, dependecyType: Type) {
        this.dependencyType = dependecyType
        this.serviceId = serviceId
        this.serviceName = serviceName
        // dependencyType and serviceName are assigned before this line because
        // buildPlaceholderItems reads both of them.
        state = DependenciesState(items = buildPlaceholderItems())
    }

    /**
     * Cleared is the only action handled, and it starts a fresh fetch.
     */
    private fun mapAction(action: DependencyAction): Observable<DependencyState> {
        return when (action) {
            is DependencyAction.Cleared -> loadDependencies()
        }
    }

    /**
     * Unavailable is emitted before the repository's own results, so each load first passes
     * through reduceState's Unavailable branch.
     */
    private fun loadDependencies(): Observable<DependencyState> {
        return repository.fetchDependencies(serviceId, dependencyType)
            .startWith(DependencyState.Unavailable)
    }

    private fun reduceState(
        previousState: DependenciesState,
        dependenciesResult: DependencyState
    ): DependenciesState {
        // Loaded replaces every row with rows built from the fetched data. Initial and Unavailable
        // only toggle the two flags and keep the current items.
        return when (dependenciesResult) {
            is DependencyState.Loaded -> {
                val dependenciesWrapper = dependenciesResult.wrapper
                val dependencies = dependenciesWrapper.serviceDependencies
                previousState.copy(
                    isLoading = dependencies.summary.hasErrors,
                    isComplete = false,
                    items = buildDependencyItems(dependencies)
                )
            }
            DependencyState.Initial -> {
                previousState.copy(isLoading = true, isComplete = false)
            }
            DependencyState.Unavailable -> {
                previousState.copy(isLoading = false, isComplete = true)
            }
        }
    }

    private fun buildDependencyItems(
        dependencies: ServiceDependencies
    ): List<Any> {
        // USED_BY reads the usedBy side, and every other type reads uses.
        val dependencyList = if (dependencyType == Type.USED_BY) dependencies.usedBy else dependencies.uses
        val businessServicesWrapper = dependencyList.businessServicesWrapper
        val zenleRelWrapper = dependencyList.zenleRelWrapper
        return mutableListOf<Any>().apply {
            // The summary count adds both totals: 3 business plus 2 technical services gives 5,
            // regardless of how many entries are actually listed.
            val count = businessServicesWrapper.totalCount + zenleRelWrapper.totalCount
            val title = if (dependencyType == Type.USES) {
                R.plurals.dependencies_used_by_summary
            } else {
                R.plurals.dependencies_from_summary
            }
            // Rows come out in a fixed order: one summary, then the business section, then the
            // technical section.
            add(DependencyScreen.Summary(title, serviceName, count))
            addAll(buildBusinessServiceItems(businessServicesWrapper))
            addAll(buildTechnicalServiceItems(zenleRelWrapper))
        }
    }

    /**
     * Builds the same layout with zero counts and empty, non-null lists. Each section therefore
     * shows its title and its empty-list message rather than the unavailable one.
     */
    private fun buildPlaceholderItems(): List<Any> {
        return mutableListOf<Any>().apply {
            val title = if (dependencyType == Type.USES) {
                R.plurals.dependencies_used_by_summary
            } else {
                R.plurals.dependencies_from_summary
            }
            add(DependencyScreen.Summary(title, serviceName, 0))
            addAll(
                buildBusinessServiceItems(
                    ServiceDependencies.BusinessServicesWrapper(
                        emptyList(),
                        0,
                        false
                    )
                )
            )
            addAll(
                buildTechnicalServiceItems(
                    ServiceDependencies.ZenleRelWrapper(
                        emptyList(),
                        0,
                        false
                    )
                )
            )
        }
    }

    /**
     * Every section starts with its title. A null list adds the unavailable message, an empty list
     * adds a message chosen by direction, and otherwise there is one row per service.
     */
    private fun buildBusinessServiceItems(
        servicesWrapper: ServiceDependencies.BusinessServicesWrapper
    ): List<Any> {
        val businessServices = servicesWrapper.services
        return mutableListOf<Any>().apply {
            add(Title(R.string.dependencies_business_services))
            when {
                businessServices == null -> {
                    add(Message(R.string.dependencies_business_services_unavailable))
                }
                businessServices.isEmpty() -> {
                    val message = if (dependencyType == Type.USES)
                        R.string.dependencies_no_business_services_used_by
                    else R.string.dependencies_no_business_services_from
                    add(Message(message))
                }
                else -> {
                    addAll(
                        servicesWrapper.services?.map { businessService ->
                            val name = businessService.name ?: TextDecoder.decode("jcLK")
                            // Business services have only two states here: impacted or normal.
                            val type = if (businessService.isImpacted) IMPACTED else NORMAL

                            DependencyList(
                                name = name,
                                type = type,
                                isBusinessService = true,
                                id = businessService.id
                            )
                        } ?: emptyList())

                    // When hasMore is set, a notice is appended after the entries; no further page
                    // is fetched.
                    if (servicesWrapper.hasMore) {
                        add(Message(R.string.dependencies_more_items_available_not_supported))
                    }
                }
            }
        }
    }

    /**
     * Uses the same section layout as the business builder, applied to technical services.
     */
    private fun buildTechnicalServiceItems(
        servicesWrapper: ServiceDependencies.ZenleRelWrapper
    ): List<Any> {
        val zenleRel = servicesWrapper.services
        return mutableListOf<Any>().apply {
            add(Title(R.string.dependencies_technical_services))
            when {
                zenleRel == null -> {
                    add(Message(R.string.dependencies_technical_services_unavailable))
                }
                zenleRel.isEmpty() -> {
                    val message = if (dependencyType == Type.USES)
                        R.string.dependencies_no_technical_services_used_by
                    else R.string.dependencies_no_technical_services_from
                    add(Message(message))
                }
                else -> {
                    addAll(
                        servicesWrapper.services?.map { technicalService ->

                            val type = when (technicalService.state) {
                                // CRITICAL and WARNING both show as IMPACTED, and any state not
                                // listed maps to NORMAL.
                                TechnicalService.State.CRITICAL, TechnicalService.State.WARNING -> IMPACTED
                                TechnicalService.State.MAINTENANCE -> MAINTENANCE
                                TechnicalService.State.DISABLED -> DISABLED
                                else -> NORMAL
                            }
                            DependencyList(
                                name = technicalService.name,
                                type = type,
                                isBusinessService = false,
                                id = technicalService.id
                            )
                        } ?: emptyList())

                    // This is the same paging notice as in the business section, placed after the
                    // technical entries.
                    if (servicesWrapper.hasMore) {
                        add(Message(R.string.dependencies_more_items_available_not_supported))
                    }
                }
            }
        }
    }
}
