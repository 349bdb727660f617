package com.evmelin.android.feature.notifications.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import api.ApiProvider
import app.links.AccountStore
import app.util.LogRouter
import com.evmelin.android.service.NotificationActionService
import injection.InjectorHelper
import io.reactivex.schedulers.Schedulers

/**
 * The broadcast form of a push notification's buttons (GCMIntentService uses it while the
 * broadcast-actions flag is on, instead of starting NotificationActionService): the same three
 * actions, carried out while the broadcast is held open (goAsync).
 */
class NotificationActionReceiver : BroadcastReceiver() {

    /** Each button's kind, with the action key it shares with NotificationActionService. */
    enum class ActionType(val action: String) {
        Acknowledge(NotificationActionService.ACTION_ACKNOWLEDGE),
        Accept(NotificationActionService.ACTION_ACCEPT),
        Decline(NotificationActionService.ACTION_DECLINE),
    }

    @JvmField
    var apiProvider: ApiProvider? = null

    @JvmField
    var accountStore: AccountStore? = null

    override fun onReceive(context: Context, intent: Intent) {
        InjectorHelper.injectReceiver(this, context)
        val extras = intent.extras ?: Bundle()
        NotificationManagerCompat.from(context)
            .cancel(extras.getInt(NotificationActionService.EXTRA_NOTIFICATION_ID))
        val request = NotificationActionService.perform({ apiProvider!!.api() }, accountStore!!, intent.action, extras)
            ?: return
        val pending = goAsync()
        request.subscribeOn(Schedulers.io())
            .subscribe({ pending.finish() }, { error ->
                LogRouter.logApiError(error)
                pending.finish()
            })
    }

    companion object {
        /** The broadcast for [type]'s button of the notification posted under [notificationId]. */
        @JvmStatic
        fun createIntent(context: Context, type: ActionType, notificationId: Int, extras: Bundle): Intent =
            Intent(context, NotificationActionReceiver::class.java)
                .setAction(type.action)
                .putExtras(extras)
                .putExtra(NotificationActionService.EXTRA_NOTIFICATION_ID, notificationId)
    }
}
