/*
 * Covers two flows. StatusFlowCollector builds the notification settings list from a
 * ControllerBinder, and BaseViewModel keeps one-time messages pending. StoredValues records every
 * request it binds and answers with a finite flow of booleans, so the test can see which rows were
 * bound and how many lists came out. The message test posts notes through emit and removes them
 * with consume by uuid. It reads the current pending list each time with messages().first().
 */
package app.core

import app.flags.FlagRequest
import app.lifecycle.flow.Result
import app.model4.RequestState
import app.presenter2.ControllerBinder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.NotificationSetting
import status.flow.ModeToStatusMapper
import status.flow.StatusFlowCollector
import ui.messages.UniqueKey
import viewmodel.BaseViewModel

/** The notification settings list: plain rows emit once, the toggle follows its stored value; one-time messages stay until consumed. */
class NotificationStatusFlowTest {

    /**
     * bindView records each request and returns a flow of the stored booleans in their given
     * order. Its declared return type is Any.
     */
    private class StoredValues(private val values: List<Boolean>) : ControllerBinder {
        val asked = mutableListOf<FlagRequest>()
        override fun createView(request: FlagRequest, forClient: Boolean): Result<Unit> = Result.Success(Unit)
        override suspend fun bindView(request: FlagRequest): Any {
            asked += request
            return flowOf(*values.toTypedArray())
        }
    }

    @Test
    fun onlyTheToggleIsBoundToItsStoredValue() = runBlocking {
        val store = StoredValues(listOf(false, true))
        // toList collects until the combined flow completes, which it can because the fake's flow
        // is finite.
        val lists = StatusFlowCollector(store, ModeToStatusMapper()).collect(Unit).toList()

        // Only the toggle row is bound to stored values; the other rows never reach bindView.
        assertEquals(listOf<FlagRequest>(NotificationSetting.Toggle), store.asked)
        // one list per stored value of the toggle, every source in order
        assertEquals(2, lists.size)
        val last = lists.last()
        assertEquals(
            listOf(
                NotificationSetting.Toggle, NotificationSetting.DoNotDisturb, NotificationSetting.Bubbles,
                NotificationSetting.CriticalNotifications, NotificationSetting.Vibrations,
            ),
            last.map { it.request },
        )
        assertEquals(RequestState.Ready(NotificationSetting.Toggle, enabled = true), last.first())
        // The first list carries the first stored value (false) and the last list the final one
        // (true), so the toggle follows each emission.
        assertEquals(RequestState.Ready(NotificationSetting.Toggle, enabled = false), lists.first().first())
        // Every row after the toggle is Loaded rather than Ready.
        assertTrue(last.drop(1).all { it is RequestState.Loaded })
    }

    /**
     * UniqueKey provides the uuid that consume matches on.
     */
    private class Note : UniqueKey()

    private class Screen : BaseViewModel<Int, Note>(0) {
        /**
         * Exposes emit so the test can post messages from outside the view model.
         */
        fun post(note: Note) = emit(note)
    }

    @Test
    fun messagesStayPendingUntilConsumed() = runBlocking {
        val screen = Screen()
        val first = Note()
        val second = Note()
        screen.post(first)
        screen.post(second)
        // Pending messages are kept in the order they were posted.
        assertEquals(listOf(first, second), screen.messages().first())
        screen.consume(first.uuid)
        assertEquals(listOf(second), screen.messages().first())
        // Consuming an id that matches no message leaves the pending list unchanged rather than
        // failing.
        screen.consume("unknown")
        assertEquals(listOf(second), screen.messages().first())
    }
}
