/*
 * Sends log messages and metric events to up to three destinations: a logcat logger gated by a
 * runtime threshold, an optional second logcat logger, and a feature looked up in the registry.
 * Each destination keeps its own set of sent messages, so one text can still reach each
 * destination once. Message text is built only after the destination is known to accept it.
 */
package app.logging

import android.util.Log
import app.logging.api.Logger2
import app.strings.TextDecoder
import app.tracing.Span
import app.tracing.SpanKind
import app.tracing.internal.TraceSpan
import sampling.RandomSampler
import sdk.events.FeatureEvent
import sdk.features.FeatureRegistry
import sdk.instances.CoreRegistry
import sdk.instances.Defaults

class FeatureLogger(
    private val featureRegistry: FeatureRegistry?,
    primary: () -> LogcatLogger = DefaultLoggerFactory,
    fallback: () -> LogcatLogger? = DebugLoggerFactory,
) : Logger2 {

    /**
     * Both factories run once during construction, and the loggers they return stay fixed for this
     * instance's lifetime.
     */
    private val logger: LogcatLogger = primary()
    private val fallbackLogger: LogcatLogger? = fallback()

    /**
     * Dedup keys per destination: the two logcat sets store the prefixed text, while the feature
     * set stores the raw message.
     */
    private val primarySeen = mutableSetOf<String>()
    private val fallbackSeen = mutableSetOf<String>()
    private val featureSeen = mutableSetOf<String>()

    private object DefaultLoggerFactory : () -> LogcatLogger {
        private object MinLevelPredicate : (Int) -> Boolean {
            /**
             * The threshold is read on every check, so changing it affects later calls without
             * rebuilding the logger.
             */
            override fun invoke(priority: Int) = priority >= CoreRegistry.getThreshold()
        }

        override fun invoke() = LogcatLogger(
            tag = TextDecoder.decode("jLQh"),
            predicate = MinLevelPredicate
        )
    }

    private object DebugLoggerFactory : () -> LogcatLogger? {
        /**
         * Returns null unless the flag is set; while it is null, FALLBACK logging does nothing.
         */
        override fun invoke(): LogcatLogger? =
            if (Defaults.defaultFalse) LogcatLogger(TextDecoder.decode("jLQR")) else null
    }

    private fun logToPrimary(
        level: Logger2.Level,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
    ) = logTo(logger, level, message, t, dedup, primarySeen)

    private fun logToFallback(
        level: Logger2.Level,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
    ) {
        val fallbackLogger = fallbackLogger ?: return
        logTo(fallbackLogger, level, message, t, dedup, fallbackSeen)
    }

    private fun logToFeature(
        level: Logger2.Level,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
        attributes: Map<String, Any?>?,
    ) {
        // Returns before running the message lambda when the registry is null or has no matching
        // feature.
        val feature = featureRegistry?.run {
            getFeature(TextDecoder.decode("jLQi")) ?: return
        } ?: return
        val msg = message()
        if (dedup && !featureSeen.add(msg)) return

        // ERROR and WARN become Error events, and so does any level that carries a throwable: INFO
        // with an exception is recorded as Error, INFO without one as Message.
        val event = when {
            level == Logger2.Level.ERROR ||
                    level == Logger2.Level.WARN ||
                    t != null -> FeatureEvent.LogEvent.Error(msg, attributes, t)

            else -> FeatureEvent.LogEvent.Message(msg, attributes)
        }

        feature.record(event)
    }

    private fun logTo(
        logger: LogcatLogger,
        level: Logger2.Level,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
        seen: MutableSet<String>,
    ) {
        val priority = level.toPriority()

        // Checked before the message is built or deduplicated, so filtered calls do no string work
        // and take no slot in the seen set.
        if (!logger.isLoggable(priority)) return
        val msg = withFeaturePrefix(message())
        // add returns false for a repeat, so only the first identical text is logged.
        if (dedup && !seen.add(msg)) return
        logger.log(priority, msg, t)
    }

    /**
     * Maps levels onto android.util.Log priorities, which both the predicate and Log.println use.
     */
    private fun Logger2.Level.toPriority(): Int = when (this) {
        Logger2.Level.VERBOSE -> Log.VERBOSE
        Logger2.Level.DEBUG -> Log.DEBUG
        Logger2.Level.INFO -> Log.INFO
        Logger2.Level.WARN -> Log.WARN
        Logger2.Level.ERROR -> Log.ERROR
    }
    private fun withFeaturePrefix(message: String): String {
        val name = featureRegistry?.name
        // When the registry has a name, that name is placed between two decoded separators in
        // front of the message; otherwise the message passes through unchanged.
        return if (name != null) "${TextDecoder.decode("jLQJ")}$name${TextDecoder.decode("jLQH")}$message" else message
    }

    override fun createSpan(
        name: String,
        type: SpanKind,
        samplingRate: Float,
        traceId: String,
    ): Span? {
        // Unsampled calls return null, so callers must handle a missing span.
        if (!shouldSample(samplingRate)) return null
        return when (type) {
            SpanKind.TRACE -> TraceSpan(this, traceId, name)
        }
    }

    override fun log(
        level: Logger2.Level,
        dest: Logger2.CacheState,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
        attributes: Map<String, Any?>?,
    ) {
        when (dest) {
            Logger2.CacheState.PRIMARY -> logToPrimary(level, message, t, dedup)
            Logger2.CacheState.FALLBACK -> logToFallback(level, message, t, dedup)
            Logger2.CacheState.FEATURE -> logToFeature(level, message, t, dedup, attributes)
        }
    }

    override fun logAll(
        level: Logger2.Level,
        destinations: List<Logger2.CacheState>,
        message: () -> String,
        t: Throwable?,
        dedup: Boolean,
        attributes: Map<String, Any?>?,
    ) {
        // Each destination goes through log separately, so the message lambda may run once per
        // destination.
        for (dest in destinations) {
            log(level, dest, message, t, dedup, attributes)
        }
    }

    override fun recordEvent(
        message: () -> String,
        attributes: Map<String, Any?>,
        samplingRate: Float,
    ) {
        // Sampling is checked before the feature lookup, and the message is built only when both
        // pass.
        if (!shouldSample(samplingRate)) return
        val feature = featureRegistry?.run {
            getFeature(TextDecoder.decode("jLQm")) ?: return
        } ?: return
        feature.record(FeatureEvent.Metric(message(), attributes))
    }

    /**
     * Builds a new sampler on every call.
     */
    fun shouldSample(rate: Float): Boolean = RandomSampler(rate).sample(Unit)

    companion object
}
