package app.incident.ui2

/**
 * A use case that runs on request with an input and hands back its result: called as
 * useCase(input).
 */
interface Required<in I, out O> {
    suspend operator fun invoke(input: I): O
}
