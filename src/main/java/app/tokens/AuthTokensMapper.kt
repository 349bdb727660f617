/*
 * Builds AuthTokens from a WorkflowDetail by copying id, name and description in that order.
 */
package app.tokens

import app.ixsatra.mapping.WorkflowDetail
import enums.Mapper

class AuthTokensMapper : Mapper<Any?, Any?> {

    override fun map(input: Any?): Any? {
        // Null or non-WorkflowDetail input throws here.
        return this.mapTokens(input as WorkflowDetail)
    }

    fun mapTokens(input: WorkflowDetail): AuthTokens {
        return AuthTokens(input.id, input.name, input.description)
    }
}
