package app.incidentdetails.destinations

import android.content.Context
import app.strings.TextDecoder
import com.datadog.android.Datadog as CoreRegistry
import com.datadog.android.DatadogSite as FieldType
import com.datadog.android.core.configuration.Configuration as ConfigSpec
import com.datadog.android.log.Logs as RequestDispatcher
import com.datadog.android.log.LogsConfiguration as Request
import com.datadog.android.privacy.TrackingConsent as ConsentState
import com.datadog.android.rum.Rum as RemoteClient
import com.datadog.android.rum.RumConfiguration as RemoteConfig
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy as CompositeCallbacks
import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer as GlobalTracer
import com.datadog.android.trace.Trace as TelemetryClient
import com.datadog.android.trace.TraceConfiguration as Event

internal class TelemetryBootstrap {

    companion object

    /**
     * Null until initialize runs, unlike the lateinit fields, which throw if read first.
     */
    private var serviceName: String? = null
    private lateinit var endpointUrl: String
    private lateinit var apiKey: String
    private val settings = ConsentState.GRANTED
    /**
     * These are decoded once, when the instance is constructed.
     */
    private val environment = TextDecoder.decode("jRAjY")
    private val logLevel = FieldType.US1
    private val version = TextDecoder.decode("jRAjN")

    /**
     * Call before anything reads endpointUrl or apiKey, or the lateinit access throws.
     */
    fun initialize(context: Context) {
        serviceName = TextDecoder.decode("jRAjn")
        endpointUrl = TextDecoder.decode("jRAje")

        apiKey = TextDecoder.decode("jRAjW")
        // The core instance is created before the remote sync, dispatch and tracer setup below.
        CoreRegistry.initialize(
            context, ConfigSpec.Builder(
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
        RemoteClient.enable(
            RemoteConfig.Builder(endpointUrl).trackBackgroundEvents(
                false
            )
                .trackUserInteractions()
                .useViewTrackingStrategy(CompositeCallbacks(true))
                .build()
        )

        RequestDispatcher.enable(Request.Builder().build())

        TelemetryClient.enable(Event.Builder().build())
        GlobalTracer.registerIfAbsent(
            DatadogTracing.newTracerBuilder()
                .build()
        )
    }
}
