/*
 * Singleton states plus LoadedState, which carries a User, form a closed set of IncidentsEvents,
 * so a when over TemplateState can be exhaustive without an else branch.
 */
package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.User

sealed class TemplateState : IncidentsEvents {
    object EmptyState : TemplateState()
    
    object LoadingState : TemplateState()
    
    object RetryState : TemplateState()
    
    data class LoadedState(val user: User) : TemplateState()
    
    object CancelledState : TemplateState()
    
    object DoneState : TemplateState()
    
    object ErrorState : TemplateState()
}
