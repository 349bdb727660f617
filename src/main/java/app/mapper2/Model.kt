package app.mapper2

import org.joda.time.DateTime

/**
 * What the on-call widget shows (built by ListMapper and SectionListMapper from the on-call windows).
 */
sealed class Model {

    class OnCall : Model() {

        /**
         * One on-call window: its start and end ([policy], as the mappers name it), the escalation
         * level, the user on call, the escalation policy ([until]) and the schedule it comes from.
         */
        data class Window(
            val start: DateTime?,
            val policy: DateTime?,
            val level: Int,
            val on: UserRef,
            val until: Ref,
            val from: CacheState2.Success.Content.Item?,
        ) {
            data class Ref(val id: String, val summary: String)

            data class UserRef(val id: String, val summary: String)
        }
    }
}
