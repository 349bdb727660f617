package app.automation

import account.sync.AccountStateLoader
import account.sync.AccountStateSource
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.session.PageRefresher
import app.auth.session.SessionRefresher
import app.cache6.DataSource
import app.di4.IncidentsModule
import app.factory.DependencyFactory
import app.identifier.Level
import app.incident.mapper.IncidentStageMapper
import app.incident.mapper.Outcome
import app.incidentdetails.destinations.IncidentDestinations
import app.incidents6.IncidentStageArgs
import app.launch.mapping.LaunchState
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.links.AccountRepository
import app.mapping2.ItemMapper
import app.mapping2.TitledItemMapper
import app.pages.PageFetcher
import app.pages2.PageListLoader
import app.pages2.PageLoader
import app.pages2.PageSyncer
import app.pages2.StageUseCase
import app.providers.SyncUseCase
import app.query.flow.BooleanResultResolver
import app.query.flow.StartHandler
import app.schedule.state.FlagsMapper
import app.validation.FieldValidator
import com.evmelin.android.feature.incidents.view.model.IncidentStageModel
import com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import enums.Mapper
import incident.stage.IncidentStageViewModel
import incident.stage.Snapshot
import incident.stage.Outcome as StageContent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import page.LocalPageSource
import ui.messages.Message

@RunWith(RobolectricTestRunner::class)
@Config(application = StageChangeTest.App::class)
class StageChangeTest {

    /**
     * Injects every IncidentStageChangeFragment, a restored one too, with the app's stage wiring over a
     * session nobody is signed in to: each load of the stage's fields reads the launch page's state once
     * (counted in loads) and fails for the missing account.
     */
    class App : Application(), HasAndroidInjector {
        @Suppress("UNCHECKED_CAST")
        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { fragment ->
            val stateLoader = AccountStateLoader(AccountStateSource(
                AccountRepository(getSharedPreferences("stage-change-test", Context.MODE_PRIVATE)),
                object : Mapper<Any?, Any?> { override fun map(input: Any?): Any? = throw AssertionError("nobody is signed in") },
            ))
            val pageSource = object : LocalPageSource {
                override val state: StateFlow<LaunchState> get() = MutableStateFlow<LaunchState>(LaunchState.Empty).also { loads++ }
                override fun clear() {}
                override suspend fun load(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
                override suspend fun refresh(endpoint: Endpoint): Result<Any> = throw AssertionError("not reached")
            }
            val factory = DependencyFactory()
            val configStore = factory.createMerger(factory.createListener(), factory.createHolder(), FlagsMapper())
            val remoteLoader = factory.createPair(StartHandler(), BooleanResultResolver())
            val refresher = SessionRefresher(stateLoader, pageSource, configStore, remoteLoader, factory.createDefaultSource())
            val sync = SyncUseCase(
                PageRefresher(app.auth.session.PageLoader(stateLoader, pageSource, refresher, configStore, remoteLoader, TitledItemMapper())),
                ItemMapper() as Mapper<app.schedule.state.ResolvedRequest, Endpoint>,
            )
            val incidents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataSource::class.java)) { _, method, _ ->
                throw AssertionError(method.name)
            } as DataSource
            // Only a loaded stage reaches the page syncer, so its sources are never reached.
            val field = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
            val syncer = (field.get(null) as sun.misc.Unsafe).allocateInstance(PageSyncer::class.java) as PageSyncer
            val module = IncidentsModule()
            (fragment as IncidentStageChangeFragment).viewModelFactory = IncidentStageViewModel.Factory(
                StageUseCase(sync, syncer, incidents, module.createSubscriber() as Mapper<Any?, Any?>, module.createAlerts() as Mapper<Any?, Any?>),
                PageListLoader(sync, incidents), PageLoader(sync, incidents), syncer, PageFetcher(sync, incidents),
                module.createLinkDecorator(object : Mapper<Boolean, Boolean> { override fun map(input: Boolean) = input }),
                module.createCounter(), IncidentStageMapper(), FieldValidator(),
            )
        }
    }

    private companion object {
        var loads = 0
    }

    private fun note(code: String, required: Boolean = true, error: Message? = null) =
        Outcome.ErrorOutcome(code = code, reason = Outcome.ErrorOutcome.Reason.Empty,
            meta = Outcome.Metadata(key = "note", title = "Note", enabled = required, level = Level.DEFAULT, error = error))

    @Test
    fun theStageScreenReadsTheArgumentsItsDestinationWrites() {
        val args = IncidentStageArgs.fromBundle(IncidentDestinations.createStage("P1", IncidentStageModel.RESOLVED, "#42").arguments)
        assertEquals("P1", args.incidentId)
        assertEquals("#42", args.stageTitle)
        assertEquals(IncidentStageModel.RESOLVED, args.stage)
    }

    @Test
    fun theFormCanBeSentOnlyWhenEveryFieldIsFilledAndValid() {
        // A required field left blank, or one whose text failed validation, holds the button back.
        assertFalse(StageContent.Batch.Full(listOf(note(""))).isReady)
        assertFalse(StageContent.Batch.Full(listOf(note("done", error = Message.RawText("too long")))).isReady)
        assertTrue(StageContent.Batch.Full(listOf(note("done"), note("", required = false))).isReady)
        // A flagged form waits for its confirmation; a single message is always ready.
        assertFalse(StageContent.Batch.Full(listOf(note("done")), isFlagged = true).isReady)
        assertTrue(StageContent.Batch.Flagged(Message.RawText("nothing to fill in")).isReady)
        // Edits are changes against the loaded fields.
        assertTrue(StageContent.Batch.Full(listOf(note("new")), fallback = listOf(note("old"))).hasChanges)
    }

    @Test
    fun aScreenRestoredAfterItsProcessWasKilledLoadsTheStageIntoItsNewViewModel() {
        val state = Bundle()
        loads = 0
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val screen = IncidentStageChangeFragment().apply { arguments = IncidentDestinations.createStage("P1", IncidentStageModel.RESOLVED, "#42").arguments }
            // Added without a container, so no composition runs.
            controller.get().supportFragmentManager.beginTransaction().add(screen, "stage").commitNow()
            assertEquals(1, loads)
            controller.saveInstanceState(state)
        }

        // A new activity over the saved state: the screen comes back with its saved state and a new view model.
        loads = 0
        Robolectric.buildActivity(FragmentActivity::class.java).setup(state).use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentByTag("stage") as IncidentStageChangeFragment
            assertEquals(1, loads)
            val model = ViewModelProvider(screen, screen.viewModelFactory)[IncidentStageViewModel::class.java]
            assertNotEquals(Snapshot(), model.state.value)
        }
    }
}
