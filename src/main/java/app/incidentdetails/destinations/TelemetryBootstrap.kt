/*
 * Sets up Datadog telemetry in one call. initialize fills the service name, endpoint and key, then
 * starts the core SDK with granted consent on the US1 site. It then turns on RUM, logs and tracing
 * and registers a global tracer. The lateinit fields are only set inside initialize, so nothing
 * may read them before it has run.
 */
package app.incidentdetails.destinations

import android.content.Context
import app.strings.TextDecoder
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration

internal class TelemetryBootstrap {

    companion object

    /**
     * Stays null until initialize runs, and is then passed to the core configuration as the
     * service.
     */
    private var serviceName: String? = null
    private lateinit var endpointUrl: String
    private lateinit var apiKey: String
    private val settings = TrackingConsent.GRANTED
    private val environment = TextDecoder.decode("jRAjY")
    private val logLevel = DatadogSite.US1
    private val version = TextDecoder.decode("jRAjN")

    fun initialize(context: Context) {
        serviceName = TextDecoder.decode("jRAjn")
        endpointUrl = TextDecoder.decode("jRAje")

        apiKey = TextDecoder.decode("jRAjW")
        // Runs before the RUM, Logs and Trace enables below, because those features attach to the
        // SDK instance this call creates.
        Datadog.initialize(
            context, Configuration.Builder(
                apiKey,
                environment,
                version,
                serviceName
            )
                .useSite(logLevel)
                .build(),
            settings
        )
        // Background events are off, so only what happens while the app is in front is sent.
        Rum.enable(
            RumConfiguration.Builder(endpointUrl).trackBackgroundEvents(
                false
            )
                .trackUserInteractions()
                .useViewTrackingStrategy(MixedViewTrackingStrategy(true))
                .build()
        )

        Logs.enable(LogsConfiguration.Builder().build())

        Trace.enable(TraceConfiguration.Builder().build())
        // Keeps any tracer that is already registered, so calling initialize again does not
        // replace it.
        GlobalDatadogTracer.registerIfAbsent(
            DatadogTracing.newTracerBuilder()
                .build()
        )
    }
}
