package util

import app.util.LogRouter

/**
 * Kotlin entry points to [LogRouter]: log this text as a message, or log an API error.
 */
fun String.logMessage() = LogRouter.logMessage(this)

fun logApiError(error: Throwable) = LogRouter.logApiError(error)
