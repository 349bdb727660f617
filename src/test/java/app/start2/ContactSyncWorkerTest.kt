/*
 * Drives the contact sync worker's doWork through a real chain of account state loader, session
 * refresher, page loader and sync use case, with only the account-state mapper and the local page
 * source replaced. The mapper answers with whatever outcome a test picks and counts its calls in
 * loads, so a test can tell whether a run reached the account load at all. The worker's access
 * check and the account state source both read the same preferences-backed accounts repository.
 * That is why signIn has to run before doWork for any load to be attempted.
 */
package app.start2

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import accounts.AccountProvider
import app.auth.session.PageLoader
import app.auth.session.PageRefresher
import app.auth.session.SessionRefresher
import app.factory.DependencyFactory
import app.interactor.AccessCheckUseCase
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.mapping2.ItemMapper
import app.mapping2.TitledItemMapper
import app.providers.SyncUseCase
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.schedule.state.FlagsMapper
import com.evmelin.android.feature.contactmanagement.worker.UpdatePagerDutyContactWorker
import enums.Mapper
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import page.LocalPageSource

/**
 * The weekly contact sync worker: no signed-in account skips the sync; a failed account load is
 * retried when it never got an answer or got a server error, and ends the run otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactSyncWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * signIn writes the account into this file, and the worker's access check reads it back from
     * the same repository.
     */
    private val accounts = AccountRepository(context.getSharedPreferences("contact-worker-test", Context.MODE_PRIVATE))
    /**
     * A field, not a local, so every worker built in one test adds to the same count; the second
     * test builds four workers and expects 4.
     */
    private var loads = 0

    /** The account load answers [outcome]; the page has never been loaded, so the load fetches. */
    private fun worker(outcome: Result<Any?>): UpdatePagerDutyContactWorker {
        // Every map call ignores its input, hands back the test's outcome and bumps loads.
        val stateLoader = AccountStateLoader(AccountStateSource(accounts, object : Mapper<Any?, Any?> {
            override fun map(input: Any?): Any? = outcome.also { loads++ }
        }))
        // Its load and refresh throw, so the test fails if a run goes on past the account load
        // into a page fetch.
        val pageSource = object : LocalPageSource {
            override val state: StateFlow<LaunchState> = MutableStateFlow(LaunchState.Empty)
            override fun clear() {}
            override suspend fun load(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
            override suspend fun refresh(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
        }
        // The same config store and remote loader instances are handed to both the refresher and
        // the page loader below.
        val factory = DependencyFactory()
        val configStore = factory.createMerger(factory.createListener(), factory.createHolder(), FlagsMapper())
        val remoteLoader = factory.createPair(StartHandler(), BooleanResultResolver())
        val refresher = SessionRefresher(stateLoader, pageSource, configStore, remoteLoader, factory.createDefaultSource())
        val pageLoader = PageLoader(stateLoader, pageSource, refresher, configStore, remoteLoader, TitledItemMapper())
        // The cast gives ItemMapper the request-to-endpoint type SyncUseCase takes; because of
        // erasure it is not checked at runtime.
        val sync = SyncUseCase(PageRefresher(pageLoader), ItemMapper() as Mapper<app.schedule.state.ResolvedRequest, Endpoint>)
        // Parameters for calling the worker's constructor directly: the executors run work inline
        // on the calling thread, and the progress and foreground updaters throw, so any attempt to
        // report progress or go to the foreground fails the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw AssertionError("no progress") },
            ForegroundUpdater { _, _, _ -> throw AssertionError("no foreground") }
        )
        // The access check gets the same accounts repository that signIn writes to, and this is
        // what lets a run skip the sync.
        return UpdatePagerDutyContactWorker(context, params, AccessCheckUseCase(accounts), sync)
    }

    /**
     * Saves one account through the repository's own request builder; the tests below only rely on
     * an account being present.
     */
    private fun signIn() = accounts.saveAccount(
        accounts.createRequest("user", "access", "refresh", AccountProvider("us", "localhost"), "android", "code")
    )

    @Test
    fun withoutAnAccountTheSyncIsSkipped() = runBlocking {
        // With no saved account the run still reports success and the mapper is never called, even
        // though the outcome handed in is a failure.
        assertEquals(ListenableWorker.Result.success(), worker(Result.Failure(Failure.NetworkFailure(IOException()))).doWork())
        assertEquals(0, loads)
    }

    @Test
    fun failedLoadsRetryOnlyWithoutAnAnswerOrOnServerErrors() = runBlocking {
        // One signed-in account serves all four workers below.
        signIn()
        // An I/O error that got no response and a 503 server error both make the worker ask for a
        // retry.
        assertEquals(ListenableWorker.Result.retry(), worker(Result.Failure(Failure.IoError(IOException()))).doWork())
        assertEquals(ListenableWorker.Result.retry(), worker(Result.Failure(Failure.HttpFailure(503, "unavailable", null))).doWork())
        // A 404 client error and a plain exception end the run with failure instead of a retry.
        assertEquals(ListenableWorker.Result.failure(), worker(Result.Failure(Failure.HttpFailure(404, "not found", null))).doWork())
        assertEquals(ListenableWorker.Result.failure(), worker(Result.Failure(Failure.ExceptionBase(IllegalStateException()))).doWork())
        // Four loads across four runs: every worker reached the account load.
        assertEquals(4, loads)
    }
}
