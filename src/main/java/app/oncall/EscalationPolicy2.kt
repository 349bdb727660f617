/*
 * Models an escalation policy either as a full record with rules, services, teams and a loop
 * count, or as a bare id-and-summary reference. The sealed hierarchy lets a when-expression over
 * both cases be exhaustive.
 */
package app.oncall

sealed class EscalationPolicy2 {
    /**
     * Only id and summary can be read from outside; the other fields are private and can only be
     * set through the constructor.
     */
    class FullPolicy(
        val id: String,
        val summary: String,
        private val name: String,
        private val escalationRules: List<EscalationRule>,
        private val services: List<ServiceRef>,
        private val numLoops: Int,
        private val teams: List<KeyValue>,
        private val description: String?,
        private val onCallHandoffNotifications: String?
    ) : EscalationPolicy2() {
        /**
         * Rules and their targets keep the list order supplied by the mapper.
         */
        data class EscalationRule(
            private val id: String,
            private val delayInMinutes: Int,
            private val targets: List<RuleTarget>
        ) {
            data class RuleTarget(
                private val id: String,
                private val summary: String
            )
        }

        data class ServiceRef(
            private val id: String,
            private val summary: String
        )
    }

    class PolicyReference(
        val id: String,
        val summary: String,
    ) : EscalationPolicy2()
}
