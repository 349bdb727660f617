/*
 * Converts each InternalMode to the ExternalMode with the same name. The when has no else, so
 * adding an InternalMode value without a branch stops it compiling.
 */
package mapping

import app.parse.ExternalMode
import enums.Mapper

class ModeToInternalMapper : Mapper<InternalMode, ExternalMode> {
    override fun map(mode: InternalMode): ExternalMode {
        return when (mode) {
            InternalMode.FIRST -> ExternalMode.FIRST
            InternalMode.SECOND -> ExternalMode.SECOND
            InternalMode.THIRD -> ExternalMode.THIRD
            InternalMode.FOURTH -> ExternalMode.FOURTH
            InternalMode.FIFTH -> ExternalMode.FIFTH
        }
    }
}
