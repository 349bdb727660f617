/*
 * Builds QuadTokens from a WorkflowTrigger, copying id, name, description and triggerId into
 * positions one to four.
 */
package app.tokens

import app.ixsatra.mapping.WorkflowTrigger
import enums.Mapper

class QuadTokensMapper : Mapper<Any?, Any?> {

    override fun map(input: Any?): Any? {
        // Null or non-WorkflowTrigger input throws at this cast.
        return this.mapQuad(input as WorkflowTrigger)
    }

    fun mapQuad(input: WorkflowTrigger): QuadTokens {
        return QuadTokens(
            input.id,
            input.name,
            input.description,
            input.triggerId
        )
    }
}
