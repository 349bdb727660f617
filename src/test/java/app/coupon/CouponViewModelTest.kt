package app.coupon

import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import android.content.Context
import app.auth.session.PageLoader
import app.auth.session.PageRefresher
import app.auth.session.SessionRefresher
import app.cache6.RemoteRepository
import app.expiry.ExpiringCache
import app.factory.DependencyFactory
import app.factory3.EventFilter
import app.factory3.RuleEvaluator
import app.cache6.CachedFetcher
import app.incident.FakeIncidentService
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.lookup2.Resolver
import app.mapping2.ItemMapper
import app.mapping2.TitledItemMapper
import app.providers.SyncUseCase
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.remoteconfig.ResourceKey
import app.schedule.state.FlagsMapper
import enums.Mapper
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource
import ui.messages.Message

/**
 * The coupon form's view model with nobody signed in: the discount rules can't load, so the form
 * opens without its switch and with the flow's message; a submit or a redeem can't reach the
 * account endpoint, so each ends in its own failure message and clears loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun openedFlowSelectsWithoutSwitchAndFailedSubmitIsReported() = runBlocking {
        val vm = viewModel(this)
        vm.launchRedeem("flow-1", "Shop", isDiscount = true, savings = 3)
        waitFor { vm.state.value is Status2.Active.Selected }
        val selected = vm.state.value as Status2.Active.Selected
        assertEquals(Message.ResourceText(2132017925), selected.payload)
        assertEquals("flow-1", selected.title)
        assertNull(selected.snapshot.flags)
        assertTrue(selected.active)
        assertEquals(Message.ResourceText(2132018562, "Shop"), (vm.events.first() as Outcome.Plain).payload)

        vm.applyCode("Code 42", "42")
        vm.retry()
        val failed = vm.events.first() as Outcome.Flagged
        assertFalse(failed.enabled)
        assertEquals(Message.PluralText(2131886097, 1), failed.payload)
        assertFalse((vm.state.value as Status2.Active.Selected).enabled)
    }

    @Test
    fun prefilledCodeIsADraftWhoseFailedRedeemIsReported() = runBlocking {
        val vm = viewModel(this)
        vm.showMessage("CODE-7", "flow-1")
        val draft = vm.state.value as Status2.Active.Draft
        assertEquals("CODE-7", draft.title)
        assertEquals("flow-1", draft.subtitle)

        vm.retry()
        val failed = vm.events.first() as Outcome.Flagged
        assertFalse(failed.enabled)
        assertEquals(Message.PluralText(2131886082, 1), failed.payload)
        assertFalse((vm.state.value as Status2.Active.Draft).enabled)
    }

    private suspend fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; kotlinx.coroutines.delay(20) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModel(scope: kotlinx.coroutines.CoroutineScope): CouponViewModel {
        val accounts = AccountRepository(context.getSharedPreferences("coupon-test", Context.MODE_PRIVATE))
        val failed: Result<Any> = Result.Failure(Failure.NetworkFailure(IOException()))
        val stateLoader = AccountStateLoader(AccountStateSource(accounts, object : Mapper<Any?, Any?> {
            override fun map(input: Any?): Any? = failed
        }))
        val pageSource = object : LocalPageSource {
            override val state: StateFlow<LaunchState> = MutableStateFlow(LaunchState.Empty)
            override fun clear() {}
            override suspend fun load(endpoint: Endpoint): Result<Any> = failed
            override suspend fun refresh(endpoint: Endpoint): Result<Any> = failed
        }
        val factory = DependencyFactory()
        val configStore = factory.createMerger(factory.createListener(), factory.createHolder(), FlagsMapper())
        val remoteLoader = factory.createPair(StartHandler(), BooleanResultResolver())
        val refresher = SessionRefresher(stateLoader, pageSource, configStore, remoteLoader, factory.createDefaultSource())
        val pageLoader = PageLoader(stateLoader, pageSource, refresher, configStore, remoteLoader, TitledItemMapper())
        val resolver = object : Resolver {
            override fun canHandle(resourceKey: ResourceKey, namePair: Resolver.NamePair?) = false
            override suspend fun resolve(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean): Result<String> = throw AssertionError()
            override suspend fun resolveAll(resourceKey: ResourceKey, namePair: Resolver.NamePair?, isRelatedResource: Boolean): Result<Boolean> = throw AssertionError()
            override suspend fun lookup(namePair: Resolver.NamePair?): Result<Unit> = throw AssertionError()
            override suspend fun <T> resolveAs(resourceKey: ResourceKey, clazz: Class<T>, namePair: Resolver.NamePair?): Result<T> = throw AssertionError()
        }
        val sync = SyncUseCase(PageRefresher(pageLoader), ItemMapper() as Mapper<app.schedule.state.ResolvedRequest, Endpoint>)
        val incidents = RemoteRepository(FakeIncidentService(), FakeIncidentService(),
            ExpiringCache(loader = CachedFetcher(FakeIncidentService())))
        return CouponViewModel(app.pages.PageFetcher(sync, incidents), app.pages2.PageFetcher(sync, incidents),
            app.pages2.PageLoader(sync, incidents), RuleEvaluator(resolver, pageLoader, EventFilter { _, _, _, _, _ -> true }),
            scope)
    }
}
