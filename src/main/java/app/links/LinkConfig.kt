package app.links

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Whether the app's API connections count as secure: a release build's do, so its clients log
 * nothing; a debuggable build's don't, so request and response bodies are logged. Read on each
 * call (the client factory asks it for every client it builds).
 */
open class LinkConfig(private val context: Context) {

    open fun isSecure(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
}
