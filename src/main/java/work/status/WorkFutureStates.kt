/*
 * Two internal Boolean checks, each of which forwards its argument to a private helper. Each
 * helper calls o on the argument with the result of a different factory call.
 */
package work.status

/**
 * The tag comes from WorkLogger.tagFor, applied to a decoded string.
 */
val TAG: String = work.logging.WorkLogger.tagFor(app.strings.TextDecoder.decode("jhAh"))

internal fun isSucceeded(f: androidx.work.impl.utils.futures.c_2): Boolean =
    checkSucceeded(f)

internal fun isFailed(f: androidx.work.impl.utils.futures.c_2): Boolean =
    checkFailed(f)

private fun checkSucceeded(f: androidx.work.impl.utils.futures.c_2): Boolean =
    f.o(androidx.work.c_2.a_2.a())

private fun checkFailed(f: androidx.work.impl.utils.futures.c_2): Boolean =
    f.o(androidx.work.c_2.a_2.b())
