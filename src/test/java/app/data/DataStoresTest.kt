package app.data

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.core.DataStore
import app.cache4.FlagStore
import app.cache8.ListCache
import app.cache8.PageCache
import app.cache8.SetCache
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.records.RecordRepository
import enums.Mapper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stores that the spotlights and the incident flags rest on: what a flag reads before and after
 * it is set, per source; how stored setting values accumulate; and the fallbacks when nothing is
 * stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoresTest {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) {
        File.createTempFile("data-stores", ".preferences_pb").also { it.delete() }
    }

    @After
    fun close() = scope.cancel()

    @Test
    fun flagIsFalseUntilSetAndKeptPerSource() = runBlocking {
        val keys = object : Mapper<IncidentSource, String> {
            override fun map(input: IncidentSource) = input.name
        }
        // PreferenceFlagStore is internal to the app's module, so the test builds it reflectively.
        val flags = Class.forName("app.cache4.PreferenceFlagStore")
            .getDeclaredConstructor(DataStore::class.java, Mapper::class.java)
            .newInstance(dataStore, keys) as FlagStore
        val records = RecordRepository(flags, Dispatchers.Unconfined)
        assertEquals(Result.Success(false), records.fetchRecord(IncidentSource.LABELS, "token"))
        assertEquals(Result.Success(Unit), records.storeRecord(IncidentSource.LABELS, "token"))
        assertEquals(Result.Success(true), records.fetchRecord(IncidentSource.LABELS, "token"))
        // Another source or another key under the same source stays unset.
        assertEquals(Result.Success(false), records.fetchRecord(IncidentSource.TIMELINE, "token"))
        assertEquals(Result.Success(false), records.fetchRecord(IncidentSource.LABELS, "other"))
    }

    @Test
    fun settingValuesAccumulateUnderTheirName() = runBlocking {
        val cache = PageCache(dataStore, Dispatchers.Unconfined)
        assertEquals(Result.Success(emptyList<String>()), cache.fetchFlag("seen"))
        cache.updateFlag("seen", listOf("a", "b"))
        cache.updateFlag("seen", listOf("b", "c"))
        assertEquals(setOf("a", "b", "c"), (cache.fetchFlag("seen") as Result.Success).value.toSet())
        assertEquals(Result.Success(emptyList<String>()), cache.fetchFlag("other"))
    }

    @Test
    fun builtInStoresFailWithoutDataAndShareOneSet() = runBlocking {
        assertTrue(ListCache(null, Dispatchers.Unconfined).fetchSetting("a", "b") is Result.Failure)
        assertTrue(SetCache(null, Dispatchers.Unconfined).fetchFlag("a") is Result.Failure)
        assertTrue(SetCache(null, Dispatchers.Unconfined).updateFlag("a", listOf("x")) is Result.Failure)

        val shared = mutableSetOf("k")
        val cache = SetCache(shared, Dispatchers.Unconfined)
        cache.updateFlag("one", listOf("x"))
        // The name is ignored: every name reads the same set.
        assertEquals(setOf("k", "x"), (cache.fetchFlag("two") as Result.Success).value.toSet())
        // The built-in spotlights are the three defaults.
        assertEquals(3, (ListCache(dispatcher = Dispatchers.Unconfined).fetchSetting("a", "b") as Result.Success).value.size)
    }
}
