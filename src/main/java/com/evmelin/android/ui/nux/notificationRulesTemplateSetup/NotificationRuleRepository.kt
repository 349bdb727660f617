package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import io.reactivex.Observable as l_2
import api.ApiProvider
import io.reactivex.subjects.PublishSubject as b_2
import app.util.LogRouter
import app.util.SchedulerProvider

open class NotificationRuleRepository(
    private val api: ApiProvider,
    private val scheduler: SchedulerProvider
) {

    // region private methods

    private fun onDeleteError(actionSubject: b_2<RuleState>, error: Throwable) {
        LogRouter.logApiError(error)
        // A failed delete is logged and reported as SkippedRule, which the view model counts as a
        // failure.
        actionSubject.onNext(RuleState.SkippedRule)
    }

    private fun emitDeleted(actionSubject: b_2<RuleState>) {
        // UnknownRule tells the view model that one deletion finished, and it is counted as a
        // success.
        actionSubject.onNext(RuleState.UnknownRule)
    }

    // endregion

    // region public methods

    open fun deleteRule(
            userId: String?,
            ruleId: String?,
            actionSubject: b_2<RuleState>
    ): l_2<TemplateState> {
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
