package settings

import app.flags.FlagRequest

/**
 * The entries of the notification settings screen (app.dialog.di.NotificationSettingsStateMapper maps
 * each to its row). [mode] says how an entry's state is read: a Single entry is a plain row shown as
 * is, a Batch entry is bound to its stored on/off value (status.flow.StatusFlowCollector).
 * Also named incidents.IncidentStatusSource (status/flow).
 */
sealed class NotificationSetting(id: String, val mode: FlagRequest.Kind) : FlagRequest(id) {
    /** Whether the app may post notifications: the one checkable entry. */
    object Toggle : NotificationSetting("notifications", FlagRequest.Kind.Batch)

    object DoNotDisturb : NotificationSetting("do_not_disturb", FlagRequest.Kind.Single)

    object Bubbles : NotificationSetting("bubbles", FlagRequest.Kind.Single)

    object CriticalNotifications : NotificationSetting("critical_notifications", FlagRequest.Kind.Single)

    object Vibrations : NotificationSetting("vibrations", FlagRequest.Kind.Single)
}
