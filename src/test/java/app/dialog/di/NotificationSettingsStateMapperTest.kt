/*
 * Unit tests NotificationSettingsStateMapper without Android. The toggle becomes a checkable row:
 * Ready with enabled true gives flag true and the granted text, while a state not yet Ready gives
 * false and the denied text. Other settings become plain LoadedState rows, and input that is not a
 * RequestState throws.
 */
package app.dialog.di

import app.R
import app.model4.RequestState
import app.pages4.ScheduleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.NotificationSetting
import ui.messages.Message

class NotificationSettingsStateMapperTest {

    private val mapper = NotificationSettingsStateMapper()

    @Test
    fun onlyTheToggleIsCheckableAndFollowsTheReadyFlag() {
        // Ready with enabled set to true gives flag true and the permission-granted text.
        val on = mapper.map(RequestState.Ready(NotificationSetting.Toggle, enabled = true)) as ScheduleState.LoadedFlagState
        assertEquals(true, on.flag)
        assertEquals(Message.ResourceText(R.string.notifications_permission_granted), on.secondary)

        // A state that is not Ready yet reads as off.
        val loading = mapper.map(RequestState.Loaded(NotificationSetting.Toggle)) as ScheduleState.LoadedFlagState
        assertEquals(false, loading.flag)
        assertEquals(Message.ResourceText(R.string.notifications_permission_denied), loading.secondary)

        // A setting other than the toggle maps to a LoadedState that carries the setting itself,
        // with no flag.
        val bubbles = mapper.map(RequestState.Ready(NotificationSetting.Bubbles, enabled = true))
        assertTrue(bubbles is ScheduleState.LoadedState)
        assertEquals(NotificationSetting.Bubbles, (bubbles as ScheduleState.LoadedState).item)
    }

    @Test(expected = ClassCastException::class)
    fun anythingButARequestStateIsRejected() {
        // The expected ClassCastException means the mapper gives no fallback row for input of the
        // wrong type.
        mapper.map("not a state")
    }
}
