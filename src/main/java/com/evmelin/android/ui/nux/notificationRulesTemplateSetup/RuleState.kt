/*
 * Click events for a notification rule's state; only AssignedRule carries data, a position and a
 * possibly null user, and the rest are singletons.
 */
package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.User

sealed class RuleState : ClickEvent {
    object UnknownRule : RuleState()
    
    data class AssignedRule(val position: Int, val user: User?) : RuleState()
    
    object DisabledRule : RuleState()
    
    object EnabledRule : RuleState()
    
    object SkippedRule : RuleState()
    
    object PendingRule : RuleState()
}
