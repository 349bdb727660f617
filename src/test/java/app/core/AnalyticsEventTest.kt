/*
 * Registers a listener on Analytics, makes one track call and one trackScreen call, and reads the
 * two Recorded events back in the order they arrived. The listener is removed after each test,
 * because Analytics is a shared object and would otherwise keep delivering events to this list.
 */
package app.core

import app.util.Analytics
import com.segment.analytics.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Tracking calls assemble one event: keyed parts name it in order, plain values and Properties fill its properties. */
class AnalyticsEventTest {
    private val seen = mutableListOf<Analytics.Recorded>()
    private val listener: (Analytics.Recorded) -> Unit = { seen.add(it) }

    @After
    fun tearDown() = Analytics.removeListener(listener)

    @Test
    fun partsMakeTheNameAndProperties() {
        Analytics.addListener(listener)
        Analytics.track(
            Analytics.AnalyticsEvent.PAGE_LIST, Analytics.AnalyticsScreen.PAGE_LIST, Analytics.AnalyticsAction.FAILED, "label-key",
            properties = Properties().putValue("error", "boom"),
        )
        Analytics.trackScreen(Analytics.Screen.SEARCH, null, detail = "d")
        val event = seen[0]
        assertEquals(Analytics.Kind.TRACK, event.kind)
        // The three keyed parts are joined, in order and separated by colons, into the name, and
        // the plain string goes into the label property.
        assertEquals("page_list: page_list: failed", event.name)
        assertEquals("label-key", event.properties["label"])
        assertEquals("boom", event.properties["error"])
        assertEquals(Analytics.Kind.SCREEN, seen[1].kind)
        assertEquals("search", seen[1].name)
        assertEquals("d", seen[1].properties["detail"])
    }
}
