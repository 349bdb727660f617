package app.util

import android.app.Application
import app.incidentdetails.destinations.TelemetryBootstrap
import com.datadog.android.Datadog
import com.datadog.android.log.Logger

/**
 * Sends what the app logs (LogRouter's events, exceptions and the signed-in user) to Datadog, once
 * [attach] has started the SDK through [bootstrap]. Before that, everything is dropped.
 */
internal class TelemetryListener(private val bootstrap: TelemetryBootstrap) : LogSink {

    @Volatile
    private var logger: Logger? = null

    /** Starts the telemetry SDK for [application] and begins forwarding. */
    fun attach(application: Application) {
        bootstrap.initialize(application)
        logger = Logger.Builder(Datadog.getInstance()).build()
    }

    override fun onUserSet(id: String?, email: String?, pathwayEnabled: String?) {
        if (logger == null || id == null) return
        Datadog.setUserInfo(id, null, email, mapOf(PATHWAY to pathwayEnabled))
    }

    override fun onException(pattern: String?, error: Throwable?) {
        logger?.e(pattern ?: error?.javaClass?.simpleName ?: EXCEPTION, error)
    }

    override fun onEvent(pattern: String?, msg: String?, eventData: MutableMap<String, Any>?, inOut: String?) {
        val attributes = HashMap<String, Any?>(eventData ?: emptyMap())
        if (inOut != null) attributes[DIRECTION] = inOut
        logger?.i("$pattern: $msg", null, attributes)
    }

    override fun onRecordException(exception: Exception?, eventData: MutableMap<String, Any>?) {
        logger?.e(exception?.message ?: EXCEPTION, exception, eventData ?: emptyMap())
    }

    private companion object {
        const val PATHWAY = "pathway"
        const val DIRECTION = "direction"
        const val EXCEPTION = "exception"
    }
}
