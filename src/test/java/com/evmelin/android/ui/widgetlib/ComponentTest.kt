/*
 * Checks how Component routes a click on a child bound with bindClick: the event reaches both the
 * onEvent callback given to the constructor and eventObservable. Binding null afterwards must
 * leave the child unclickable, so a later performClick returns false and nothing is delivered.
 */
package com.evmelin.android.ui.widgetlib

import android.view.View
import app.incident.ui2.ClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentTest {

    /**
     * A singleton event, so the assertions compare the very same instance.
     */
    private object Open : ClickEvent

    @Test
    fun clickOnBoundViewReachesListenerAndObservable() {
        val heard = mutableListOf<ClickEvent>()
        val row = Component(RuntimeEnvironment.getApplication(), onEvent = { e: ClickEvent -> heard.add(e) })
        // Subscribed before the click, so an emission at click time is captured.
        val observed = row.eventObservable.test()
        val child = View(row.context)
        row.bindClick(child, Open)

        assertTrue(child.performClick())
        assertEquals(listOf<ClickEvent>(Open), heard)
        observed.assertValues(Open)
    }

    @Test
    fun nullEventLeavesTheViewWithoutAClickAction() {
        val heard = mutableListOf<ClickEvent>()
        val row = Component(RuntimeEnvironment.getApplication(), onEvent = { e: ClickEvent -> heard.add(e) })
        val child = View(row.context)
        row.bindClick(child, Open)
        row.bindClick(child, null)

        assertFalse(child.isClickable)
        assertFalse(child.performClick())
        assertTrue(heard.isEmpty())
    }
}
