/*
 * Converts each ExternalMode to the InternalMode with the same name, the reverse of
 * ModeToInternalMapper. The exhaustive when needs a new branch whenever ExternalMode gains a
 * value.
 */
package mapping

import app.parse.ExternalMode
import enums.Mapper

class ModeToPublicMapper : Mapper<ExternalMode, InternalMode> {
    override fun map(mode: ExternalMode): InternalMode {
        return when (mode) {
            ExternalMode.FIRST -> InternalMode.FIRST
            ExternalMode.SECOND -> InternalMode.SECOND
            ExternalMode.THIRD -> InternalMode.THIRD
            ExternalMode.FOURTH -> InternalMode.FOURTH
            ExternalMode.FIFTH -> InternalMode.FIFTH
        }
    }
}
