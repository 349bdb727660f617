package app.services

import api.ApiProvider
import app.chain.Session
import app.dependencies.DependenciesRepository
import app.escalation.EligibleUsersLoader
import app.escalation.ItemSummary
import app.api3.ApiService
import app.incident.ui2.ActionState
import app.maintenancewindow.MaintenanceWindowLister
import com.evmelin.api.v2.resources.services.lannora.MaintenanceWindow
import com.evmelin.api.v2.wrappers.MaintenanceWindowListWrapper
import com.jakewharton.rxrelay2.PublishRelay
import lannora.LannoRaState
import lannora.LannoRaViewModel
import lannora.ViewAction
import org.joda.time.DateTime
import app.util.SchedulerProvider
import com.evmelin.api.auth.AuthApi
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.wrappers.EligibleUserTargetsWrapper
import com.evmelin.api.v2.wrappers.ServiceDependencies
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servicedependencies.DependencyState
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The services' data sources: what a screen receives when the server answers and when it fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServicesRulesTest {

    private val schedulers = object : SchedulerProvider() {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun mainThread(): Scheduler = Schedulers.trampoline()
    }

    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private fun provider(api: PagerDutyApi) = object : ApiProvider {
        override val api: PagerDutyApi = api
        override var session: Session? = null
        override val authApi: AuthApi get() = throw UnsupportedOperationException()
        override fun clear() {}
    }

    @Test
    fun dependenciesAreLoadedOrFallBackToInitialWithoutError() {
        val wrapper = ServiceDependencies.Wrapper(
            ServiceDependencies(
                ServiceDependencies.DependencyTypeWrapper(
                    ServiceDependencies.BusinessServicesWrapper(null, 0, false),
                    ServiceDependencies.ZenleRelWrapper(null, 0, false)
                ),
                ServiceDependencies.DependencyTypeWrapper(
                    ServiceDependencies.BusinessServicesWrapper(null, 0, false),
                    ServiceDependencies.ZenleRelWrapper(null, 0, false)
                ),
                ServiceDependencies.Summary(0, 0, false)
            )
        )
        var askedType: Any? = null
        val ok = DependenciesRepository(provider(proxy { name, args ->
            assertEquals("getTechnicalServiceDependencies", name)
            askedType = args!![1]
            Observable.just(wrapper)
        }), schedulers)
        ok.fetchDependencies("S1").test().awaitDone(5, TimeUnit.SECONDS)
            .assertValues(DependencyState.Loaded(wrapper)).assertComplete()
        assertEquals("all", askedType)

        val failing = DependenciesRepository(provider(proxy { _, _ ->
            Observable.error<ServiceDependencies.Wrapper>(IOException("offline"))
        }), schedulers)
        failing.fetchDependencies("S1", ServiceDependencies.Type.USED_BY).test().awaitDone(5, TimeUnit.SECONDS)
            .assertValues(DependencyState.Initial).assertNoErrors()
    }

    @Test
    fun eligibleUsersStartWithTheToggleAndEndIdleOnError() {
        val users = EligibleUserTargetsWrapper.Builder().setEligibleUsers(emptyList()).build()
        val ok = EligibleUsersLoader(proxy<ApiService> { _, _ -> Observable.just(users) }, schedulers)
        val values = ok.apply(Observable.just(ItemSummary("P1", "query", 50))).test()
            .awaitDone(5, TimeUnit.SECONDS).assertNoErrors().values()
        assertEquals(2, values.size)
        assertTrue((values[0] as ActionState.Toggle).enabled)
        val notice = values[1] as ActionState.Notice
        assertTrue(notice.items.isEmpty())
        assertTrue(notice.expanded)

        val failing = EligibleUsersLoader(proxy<ApiService> { _, _ ->
            Observable.error<EligibleUserTargetsWrapper>(IOException("offline"))
        }, schedulers)
        val failed = failing.apply(Observable.just(ItemSummary("P1", "query", 0))).test()
            .awaitDone(5, TimeUnit.SECONDS).assertNoErrors().values()
        assertEquals(false, (failed[0] as ActionState.Toggle).enabled)
        assertTrue(failed[1] is ActionState.Idle)
    }

    @Test
    fun maintenanceWindowsAreSortedByStartThenEndAndAFailureKeepsThem() {
        fun window(id: String, start: Long, end: Long) = MaintenanceWindow(id, "", DateTime(start), DateTime(end), emptyList())
        var fail = false
        val lister = MaintenanceWindowLister(provider(proxy { name, _ ->
            assertEquals("getMaintenanceWindowList", name)
            if (fail) Observable.error<MaintenanceWindowListWrapper>(IOException("offline"))
            else Observable.just(MaintenanceWindowListWrapper(listOf(window("late", 2000, 3000), window("b", 1000, 3000), window("a", 1000, 2000))))
        }), schedulers)
        val viewModel = LannoRaViewModel(lister, schedulers)
        viewModel.setIncidentId("S1")
        val actions = PublishRelay.create<ViewAction>()
        viewModel.bindActions(actions)
        val states = viewModel.observeState().test()

        actions.accept(ViewAction.Load)
        val loaded = states.values().last()
        assertEquals(listOf("a", "b", "late"), loaded.windows.map { it.id })
        assertEquals(false, loaded.hasError)
        // The load's first step (Idle) marks it under way; its result clears the mark.
        assertTrue(states.values().any { it.isDone })
        assertEquals(false, loaded.isDone)

        fail = true
        actions.accept(ViewAction.Load)
        val failed: LannoRaState = states.values().last()
        assertTrue(failed.hasError)
        assertEquals(listOf("a", "b", "late"), failed.windows.map { it.id })
        assertEquals(false, failed.isEmpty)
    }
}
