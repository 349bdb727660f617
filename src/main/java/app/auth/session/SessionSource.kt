package app.auth.session

import app.lifecycle.flow.Result

/**
 * The escalation policy already in place for the policy picker (app.screen.EscalationPolicyViewModel):
 * a picked policy whose id equals it counts as an existing policy, any other as a new one.
 */
interface SessionSource {
    suspend fun loadSource(): Result<String>
}
