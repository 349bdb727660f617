/*
 * Sends the test notification through the API service and turns the outcome into a
 * TroubleshootingState. A success produces no emission. Any error is reported to analytics and the
 * log and then replaced by a failed Passed result, so the stream completes instead of erroring.
 */
package com.evmelin.android.ui.settings.troubleshooting

import api.ApiProvider
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.api.common.RetrofitException
import io.reactivex.Observable
import app.util.Analytics
import app.util.LogRouter
import app.util.SchedulerProvider

open class TestNotificationRepository(
    private val api: ApiProvider,
    private val schedulers: SchedulerProvider
) {

    /**
     * Subscribes on the io scheduler. doOnError runs before onErrorReturn, so each failure is
     * reported once before it becomes a result.
     */
    open fun sendTestNotification2(endpoint: String, token: String): Observable<TroubleshootingState> {
        return api.service().sendTestNotification(endpoint, token)
                .subscribeOn(schedulers.io())
                .flatMap { emptyCompletable(it) }
                .doOnError { reportError(it) }
                .onErrorReturn { toErrorResult(it) }
    }

    private fun emptyCompletable(o: Any): Observable<TroubleshootingState> = Observable.empty()

    private fun reportError(t: Throwable) {
        Analytics.trackEvent(Analytics.EventCategory.TROUBLESHOOTING,
                Analytics.EventAction.SEND_TEST_NOTIFICATION,
                Analytics.Screen.NOTIFICATION_TROUBLESHOOTING,
                Analytics.Outcome.FAILURE,
                TextDecoder.decode("jkSjv"))
        LogRouter.logApiError(t)
    }

    private fun toErrorResult(t: Throwable): TroubleshootingState.Passed {
        // Only a RetrofitException carrying HTTP 429 gets the rate text. Any other error,
        // including non-Retrofit ones, gets the content text.
        val msg = (t as? RetrofitException).takeIf { it?.response?.code() == 429 }?.let {
            R.string.txt_notification_error_rate
        } ?: R.string.txt_notification_error_content

        return TroubleshootingState.Passed(false, msg)
    }
}
