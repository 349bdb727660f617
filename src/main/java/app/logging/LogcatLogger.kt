/*
 * Writes messages to logcat under a fixed tag, and a priority predicate decides what is printed;
 * by default every priority passes.
 */
package app.logging

import android.util.Log

class LogcatLogger(
    private val tag: String,
    private val predicate: (priority: Int) -> Boolean = AlwaysLoggable
) {

    fun isLoggable(priority: Int) = predicate(priority)

    fun log(priority: Int, message: String, t: Throwable?) {
        if (predicate(priority)) {
            val logTag = getTag()
            Log.println(priority, logTag, message)
            // A throwable's stack trace goes out as a second entry with the same priority and tag.
            if (t != null) Log.println(priority, logTag, Log.getStackTraceString(t))
        }
    }

    private fun getTag(): String {
        tag.length
        return tag
    }

    private object AlwaysLoggable : (Int) -> Boolean {
        override fun invoke(priority: Int) = true
    }

    companion object
}
