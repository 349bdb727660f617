package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import com.evmelin.api.v2.wrappers.NotificationRuleWrapper

/**
 * The outcome of creating a notification rule (NotificationRuleRepository.createNotificationRule):
 * the created rule, or a wrapper carrying the API's error. Also named rules.RuleResult,
 * notificationrules.RuleResult and notifications.RuleResult by the setup view models.
 */
sealed class RuleResult(val wrapper: NotificationRuleWrapper) {
    class RuleSuccess(wrapper: NotificationRuleWrapper) : RuleResult(wrapper)
    class RuleFailure(wrapper: NotificationRuleWrapper) : RuleResult(wrapper)
}
