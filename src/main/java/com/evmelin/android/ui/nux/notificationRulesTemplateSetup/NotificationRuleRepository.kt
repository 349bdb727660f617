package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import io.reactivex.Observable
import api.ApiProvider
import io.reactivex.subjects.PublishSubject
import app.util.LogRouter
import app.util.SchedulerProvider
import app.util.parse
import app.util.unknownError
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper

open class NotificationRuleRepository(
    private val api: ApiProvider,
    private val scheduler: SchedulerProvider
) {

    // region private methods

    private fun onDeleteError(actionSubject: PublishSubject<RuleState>, error: Throwable) {
        LogRouter.logApiError(error)
        // A failed delete is logged and reported as SkippedRule, which the view model counts as a
        // failure.
        actionSubject.onNext(RuleState.SkippedRule)
    }

    private fun emitDeleted(actionSubject: PublishSubject<RuleState>) {
        // UnknownRule tells the view model that one deletion finished, and it is counted as a
        // success.
        actionSubject.onNext(RuleState.UnknownRule)
    }

    // endregion

    // region public methods

    /**
     * Creates [body]'s rule for the user. As ContactMethodCreator does, errors never reach the
     * subscriber: they are logged and come back as a RuleFailure whose wrapper carries the API's
     * error (the unknown error for a throwable that is no API error).
     */
    open fun createNotificationRule(userId: String?, body: NotificationRuleWrapper): Observable<RuleResult> =
        api.get().createNotificationRule(userId!!, body)
            .subscribeOn(scheduler.io())
            .map<RuleResult> { RuleResult.RuleSuccess(it) }
            .doOnError { LogRouter.logApiError(it) }
            .onErrorReturn { e ->
                val error = (e as? RetrofitException)?.let { parse(it) } ?: unknownError()
                RuleResult.RuleFailure(NotificationRuleWrapper.Builder().setError(error).build())
            }

    open fun deleteRule(
            userId: String?,
            ruleId: String?,
            actionSubject: PublishSubject<RuleState>
    ): Observable<TemplateState> {
        return api.get().deleteNotificationRule(
                userId!!,
                ruleId!!
        ).subscribeOn(scheduler.io())
            .doOnError { onDeleteError(actionSubject, it) }
            .doOnComplete { emitDeleted(actionSubject) }
            .toObservable()
    }

    // endregion
}
