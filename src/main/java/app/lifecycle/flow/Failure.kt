package app.lifecycle.flow

/**
 * Why a [Result] failed: an HTTP error response, a network (I/O) error, or any other exception.
 */
sealed class Failure {

    /** The exception behind the failure, when there is one. */
    abstract val throwable: Throwable?

    open val message: String? get() = throwable?.message

    /** Any exception that is neither an HTTP error nor a network error. */
    open class ExceptionBase(override val throwable: Throwable?) : Failure() {
        fun b(): Throwable? = throwable

        override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == javaClass && (other as ExceptionBase).throwable == throwable

        override fun hashCode(): Int = throwable.hashCode()

        override fun toString(): String = "${javaClass.simpleName}(throwable=$throwable)"
    }

    /** The server answered with an error status. */
    data class HttpFailure(
        val code: Int,
        override val message: String,
        override val throwable: Throwable?,
    ) : Failure() {
        fun b(): Int = code

        fun d(): String = message

        fun c(): Throwable? = throwable
    }

    /** The call failed before a response arrived. */
    open class NetworkFailure(override val throwable: Throwable?) : Failure() {
        fun b(): Throwable? = throwable

        override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == javaClass && (other as NetworkFailure).throwable == throwable

        override fun hashCode(): Int = throwable.hashCode()

        override fun toString(): String = "${javaClass.simpleName}(throwable=$throwable)"
    }

    /** A network failure raised as an I/O error. */
    class IoError(throwable: Throwable?) : NetworkFailure(throwable)
}
