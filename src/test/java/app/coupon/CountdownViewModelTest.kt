package app.coupon

import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import android.content.Context
import app.auth.session.PageLoader
import app.auth.session.PageRefresher
import app.auth.session.SessionRefresher
import app.cache2.CacheTtlDuration
import app.cache2.CacheTtlSeconds
import app.cache2.CachedPageFetcher
import app.cache2.CachedPageFetcherAlt
import app.cache2.RemotePageRepository
import app.countdown.CountdownViewModel
import app.countdown.Outcome
import app.countdown.ScreenState
import app.factory.DependencyFactory
import app.factory3.NumberFetcher
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.SystemTimeSource
import app.link.Endpoint
import app.links.AccountRepository
import app.lookup2.Resolver
import app.mapping2.ItemMapper
import app.mapping2.TitledItemMapper
import app.model2.Payload
import app.model2.Status2
import app.pages.StampSource
import app.providers.SyncUseCase
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.remoteconfig.ResourceKey
import app.request.PageRequests
import app.schedule.state.FlagsMapper
import app.stamp.StampedValueMapper
import app.state.Choice
import data.repository.Merger
import enums.Mapper
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource
import ui.messages.Message

/**
 * The verification code countdown with nobody signed in: the code request can't reach the account
 * endpoint, so the sheet is closed with the request-failed message, not marked recoverable, and the
 * verification service is never called; with no session, resend, confirm and typing change nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private var serviceCalls = 0

    @Test
    fun failedCodeRequestClosesWithMessageAndIdleSheetIgnoresInput() = runBlocking {
        val vm = viewModel(this)
        vm.onResult(Payload.Detail("2015550123", 1, "US"), Status2.Idle)
        val failed = vm.events.first() as Outcome.Failed
        assertEquals(Message.ResourceText(2132017562), failed.error)
        assertFalse(failed.recoverable)
        assertEquals(ScreenState(), vm.state.value)

        vm.onInput("123456")
        vm.start()
        vm.confirm()
        assertEquals(ScreenState(), vm.state.value)
        assertEquals(0, serviceCalls)
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModel(scope: kotlinx.coroutines.CoroutineScope): CountdownViewModel {
        val accounts = AccountRepository(context.getSharedPreferences("countdown-test", Context.MODE_PRIVATE))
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
        val numbers = NumberFetcher(resolver, PageRefresher(pageLoader))
        val sync = SyncUseCase(PageRefresher(pageLoader), ItemMapper() as Mapper<app.schedule.state.ResolvedRequest, Endpoint>)
        val refused = Result.Failure(Failure.NetworkFailure(IOException()))
        val service = object : Merger {
            override suspend fun sendCode(method: Endpoint, contact: String, requestedFromLogin: Boolean): Result<StampSource> = refused.also { serviceCalls++ }
            override suspend fun resendCode(method: Endpoint, contact: String, requestedFromLogin: Boolean): Result<StampSource> = refused.also { serviceCalls++ }
            override suspend fun verifyCode(method: Endpoint, challenge: PageRequests, code: String): Result<Choice> = refused.also { serviceCalls++ }
        }
        val stamps = StampedValueMapper() as Mapper<Any?, Any?>
        return CountdownViewModel(scope, sender = CacheTtlSeconds(numbers), delays = CacheTtlDuration(numbers),
            verifier = CachedPageFetcher(sync, service, stamps), repository = RemotePageRepository(sync, service),
            store = CachedPageFetcherAlt(sync, service, stamps), scheduler = SystemTimeSource())
    }
}
