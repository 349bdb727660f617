/*
 * Turns RequestState values into ScheduleState rows for the notification settings list. map is the
 * untyped Mapper entry that casts its input and hands it to mapState. mapState reads the
 * NotificationSetting from the request. It gives each setting a title and description resource.
 * Toggle alone becomes a LoadedFlagState whose description and flag follow the Ready state's
 * enabled value.
 */
package app.dialog.di

import app.R
import app.model4.RequestState
import app.pages4.ScheduleState
import enums.Mapper
import settings.NotificationSetting
import ui.messages.Message

class NotificationSettingsStateMapper : Mapper<Any?, Any> {

    override fun map(from: Any?): Any {
        // Any input that is not a RequestState, null included, throws ClassCastException here.
        val request = from as RequestState
        return mapState(request)
    }

    fun mapState(requestState: RequestState): ScheduleState {
        // The request inside must be a NotificationSetting, or this cast throws.
        val state = requestState.request as NotificationSetting
        // Only a Ready state carries enabled. Any other state is shown as off, so a Toggle that
        // is still loading reads as denied.
        val flag = if (requestState is RequestState.Ready) requestState.enabled else false

        // The when is used as a value and has no else branch, so a new NotificationSetting case
        // will not compile until it gets a branch here.
        return when (state) {
            NotificationSetting.DoNotDisturb -> {
                ScheduleState.LoadedState(
                    item = state,
                    primary = Message.ResourceText(R.string.activity_do_not_disturb_notifications_title),
                    secondary = Message.ResourceText(R.string.activity_do_not_disturb_notifications_description)
                )
            }
            NotificationSetting.Bubbles -> {
                ScheduleState.LoadedState(
                    item = state,
                    primary = Message.ResourceText(R.string.user_settings_bubble_title),
                    secondary = Message.ResourceText(R.string.user_settings_bubble_description)
                )
            }
            NotificationSetting.CriticalNotifications -> {
                ScheduleState.LoadedState(
                    item = state,
                    primary = Message.ResourceText(R.string.user_settings_critical_notifications_title),
                    secondary = Message.ResourceText(R.string.user_settings_critical_notifications_description)
                )
            }
            NotificationSetting.Vibrations -> {
                ScheduleState.LoadedState(
                    item = state,
                    primary = Message.ResourceText(R.string.user_settings_vibrations_notifications_title),
                    secondary = Message.ResourceText(R.string.user_settings_vibrations_notifications_description)
                )
            }
            NotificationSetting.Toggle -> {
                // Example: a Ready state with enabled true yields flag true and the granted text.
                // Any non-Ready state yields flag false and the denied text.
                ScheduleState.LoadedFlagState(
                    item = state,
                    primary = Message.ResourceText(R.string.user_settings_notifications_title),
                    secondary = if (flag) Message.ResourceText(R.string.notifications_permission_granted)
                    else Message.ResourceText(R.string.notifications_permission_denied),
                    flag = flag
                )
            }
        }
    }
}
