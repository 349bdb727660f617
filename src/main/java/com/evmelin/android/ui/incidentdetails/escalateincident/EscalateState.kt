package com.evmelin.android.ui.incidentdetails.escalateincident

import com.evmelin.api.v2.wrappers.EscalationPolicyWrapper

/**
 * The results of the escalate screen's requests, reduced into its UI state: a policy load that
 * started, answered (PolicyLoaded) or failed (Loading: the spinner is hidden, the last levels
 * stay), and an escalation that was saved or failed.
 */
sealed class EscalateState {
    object Started : EscalateState()
    data class PolicyLoaded(val response: EscalationPolicyWrapper) : EscalateState()
    object Loading : EscalateState()
    object Saved : EscalateState()
    object Failed : EscalateState()
}
