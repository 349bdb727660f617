package com.evmelin.android.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import api.ApiProvider
import app.links.AccountStore
import app.model8.PushNotification
import app.strings.TextDecoder
import app.util.ApiHelper
import app.util.LogRouter
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.ResponderState
import injection.InjectorHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Carries out the action a push notification's button names (GCMIntentService's service actions):
 * acknowledge the alerted incident, or accept or decline the responder request. The intent's action
 * is the button's action key and its extras are the push data plus the notification id; the
 * notification is removed at once and the request runs in the background with the signed-in
 * account's API.
 */
class NotificationActionService : Service() {

    @JvmField
    var apiProvider: ApiProvider? = null

    @JvmField
    var accountStore: AccountStore? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        InjectorHelper.injectService(this)
        val extras = intent?.extras ?: Bundle()
        NotificationManagerCompat.from(this).cancel(extras.getInt(EXTRA_NOTIFICATION_ID))
        val request = perform({ apiProvider!!.api() }, accountStore!!, intent?.action, extras)
        if (request == null) {
            stopSelf(startId)
        } else {
            request.subscribeOn(Schedulers.io())
                .subscribe({ stopSelf(startId) }, { error ->
                    LogRouter.logApiError(error)
                    stopSelf(startId)
                })
        }
        return START_NOT_STICKY
    }

    companion object {
        /** The action keys of GCMIntentService's acknowledge, accept and decline buttons. */
        @JvmField
        val ACTION_ACKNOWLEDGE: String = TextDecoder.decode("j7MC")
        @JvmField
        val ACTION_ACCEPT: String = TextDecoder.decode("j7Ml")
        @JvmField
        val ACTION_DECLINE: String = TextDecoder.decode("j7Mo")

        /** The extra holding the id the notification was posted under. */
        @JvmField
        val EXTRA_NOTIFICATION_ID: String = TextDecoder.decode("j7M6")

        /**
         * The request for [action] on the incident the push names (its single target id): the
         * incident's status set to acknowledged, or the signed-in user's answer (joined or declined)
         * to the responder request. Null when the push names no single incident or the action is
         * none of the three. [api] is looked up inside the returned request, so a failing lookup
         * ends in its error path.
         */
        @JvmStatic
        fun perform(api: () -> PagerDutyApi, accounts: AccountStore, action: String?, extras: Bundle): Completable? {
            val incidentId = PushNotification.fromBundle(extras).targetId ?: return null
            return when (action) {
                ACTION_ACKNOWLEDGE -> Completable.defer {
                    api().updateIncident(
                        incidentId,
                        ApiHelper.createIncidentStatusWrapper(
                            IncidentLegacy.Builder().setId(incidentId).build(),
                            IncidentLegacy.STATUS_ACKNOWLEDGED
                        )
                    ).ignoreElements()
                }
                ACTION_ACCEPT -> Completable.defer { respond(api(), accounts, incidentId, ResponderState.JOINED) }
                ACTION_DECLINE -> Completable.defer { respond(api(), accounts, incidentId, ResponderState.DECLINED) }
                else -> null
            }
        }

        private fun respond(api: PagerDutyApi, accounts: AccountStore, incidentId: String, state: ResponderState) =
            api.updateResponderResponseLegacy(
                incidentId,
                ApiHelper.createResponderResponseWrapper(accounts.getAccount().shiftId, state, null)
            ).ignoreElements()
    }
}
