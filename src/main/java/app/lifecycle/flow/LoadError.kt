package app.lifecycle.flow

/**
 * Error carried by a failed page load.
 */
sealed class LoadError(error: Throwable?) : Throwable(error) {

    /** Built from [Failure.HttpFailure]. */
    data class HttpLoadError(
        private val code: Int,
        private val reason: String,
        private val source: Throwable?,
    ) : LoadError(source)

    /** Built from [Failure.NetworkFailure]. */
    data class IoLoadError(
        private val error: Throwable?,
    ) : LoadError(error)

    /** Built from [Failure.ExceptionBase]. */
    data class UnknownLoadError(
        private val error: Throwable?,
    ) : LoadError(error)
}
