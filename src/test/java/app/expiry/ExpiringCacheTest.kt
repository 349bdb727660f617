/*
 * Checks that ExpiringCache keeps feeding an active observer when a store to another key fills it
 * to its limit. The unconfined scope and dispatcher run stores and emissions inline, so results
 * can be asserted with no waiting.
 */
package app.expiry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The size-limited cache and its observers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpiringCacheTest {

    /**
     * Its process prefixes loaded to the key, so a value that came from the loader can be told
     * apart from a stored one.
     */
    private val loader = object : TimeoutChecker(null) {
        override suspend fun process(value: Any?): Any? = "loaded $value"
    }

    @Test
    fun anObservedKeyStillGetsLaterStoresWhenTheCacheIsFull() = runBlocking {
        val cache = ExpiringCache(maxSize = 2, loader = loader, scope = CoroutineScope(Dispatchers.Unconfined))
        val seen = mutableListOf<Any?>()
        val observer = launch(Dispatchers.Unconfined) { cache.observe("a", refresh = false).toList(seen) }

        cache.put("b", "b1")
        cache.put("a", "a2")

        // The loaded value comes first, because observe with refresh off still loads the missing
        // key, followed by the stored a2. b1 never reaches this observer.
        assertEquals(listOf("loaded a", "a2"), seen)
        observer.cancel()
    }
}
