package app.incidentdetails.destinations

import android.content.Context
import app.lifecycle.CompositeCallbacks
import app.request4.Request
import app.request4.RequestDispatcher
import app.strings.TextDecoder
import app.telemetry.Event
import app.telemetry.TelemetryClient
import app.telemetry.TracerConfig
import io.opentracing.util.GlobalTracer
import sdk.config.ConfigSpec
import sdk.consent.ConsentState
import sdk.instances.CoreRegistry
import sdk.instances.FieldType
import sdk.remote.RemoteClient
import sdk.remote.RemoteConfig

internal class TelemetryBootstrap {

    companion object

    /**
     * Null until initialize runs, unlike the lateinit fields, which throw if read first.
     */
    private var serviceName: String? = null
    private lateinit var endpointUrl: String
    private lateinit var apiKey: String
    private val settings = ConsentState.DEFAULT
    /**
     * These are decoded once, when the instance is constructed.
     */
    private val environment = TextDecoder.decode("jRAjY")
    private val logLevel = FieldType.PRIMARY
    private val version = TextDecoder.decode("jRAjN")

    /**
     * Call before anything reads endpointUrl or apiKey, or the lateinit access throws.
     */
    fun initialize(context: Context) {
        serviceName = TextDecoder.decode("jRAjn")
        endpointUrl = TextDecoder.decode("jRAje")

        apiKey = TextDecoder.decode("jRAjW")
        // The core instance is created before the remote sync, dispatch and tracer setup below.
        CoreRegistry.createInstance(
            context, ConfigSpec.Builder(
                serviceName,
                apiKey,
                environment,
                version
            )
                .fieldType(logLevel)
                .build(),
            settings
        )
        // Retry is off, so a failed sync is not repeated by this call.
        RemoteClient.send(
            RemoteConfig.Builder(endpointUrl).retry(
                false
            )
                .prepare()
                .sync(CompositeCallbacks(true))
                .build()
        )

        RequestDispatcher.dispatch(Request.RequestBuilder().build())

        TelemetryClient.send(Event.Builder().build())
        GlobalTracer.c(
            TracerConfig.Builder()
                .build()
        )
    }
}
