/*
 * Bridges AppAuth's Logger.LogWrapper to Android logging: level checks and stack traces use
 * android.util.Log, while printed messages go to LogRouter.
 */
package app.util

import android.util.Log
import app.strings.TextDecoder
import net.openid.appauth.internal.Logger

class AndroidLogger : Logger.LogWrapper {
    override fun isLoggable(tag: String?, level: Int): Boolean {
        return Log.isLoggable(tag, level)
    }

    override fun println(level: Int, tag: String?, msg: String?) {
        // The given level and tag are dropped; every message goes out under one decoded tag, and a
        // null message is replaced by a decoded fallback string.
        LogRouter.logTagged(TextDecoder.decode("jQDTO"), msg ?: TextDecoder.decode("jQDT0"))
    }

    override fun getStackTraceString(tr: Throwable?): String {
        return Log.getStackTraceString(tr)
    }
}
