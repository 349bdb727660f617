package app.navigation3

import app.json.JsonWriterContext
import app.logging.Logger2
import app.navigation.NavHost
import app.navigation.loader.LoadOptions
import app.navigation.loader.Loader
import app.navigation.loader.PassthroughLoader
import app.navigation.registry.NavigatorRegistry
import app.state3.ResultState
import app.strings.TextDecoder

/**
 * Writes the element built by the argument mapper through the loader inside the
 * host feature's write context and reports the outcome to the registered result state.
 */
class NavigationRequest internal constructor(
    private val navHost: NavHost,
    private val parser: Loader,
    private val defaultParser: LoadOptions,
    private val argumentMapper: (JsonWriterContext) -> Any,
) {
    /**
     * Looked up once at construction; if the registry holds no ResultState for this host, no
     * callback ever runs.
     */
    private val result: ResultState? = NavigatorRegistry.find(navHost) as? ResultState
    private var onFallback: (ResultState) -> Unit = defaultCallback
    private var onSuccess: (ResultState) -> Unit = defaultCallback

    /**
     * Specify what to do when the write fails or the loader is a passthrough
     */
    fun setOnSuccess(onSuccess: (ResultState) -> Unit) = apply { this.onSuccess = onSuccess }

    /**
     * Specify what to do after a successful write
     */
    fun setOnFallback(onFallback: (ResultState) -> Unit) = apply { this.onFallback = onFallback }

    /**
     * Run the write inside the feature's write context (Entry point)
     */
    fun execute() {
        // If the host lacks this feature, execute() does nothing and no callback fires.
        val feature = navHost.getFeature(TextDecoder.decode("jLwJ"))
        feature?.observe { action, emitter ->
            if (this.parser is PassthroughLoader) {
                this.navHost.logger.logInfo(Logger2.Event.INFO, Logger2.Tag.USER, ExecutionLogMessage)
                if (this.result != null) {
                    this.onSuccess(this.result)
                    return@observe
                }
                return@observe
            }

            try {
                // A false return from load counts as failure; only a true return reaches
                // onFallback.
                if (!this.parser.load(emitter, this.argumentMapper(action), this.defaultParser)) {
                    finish(null)
                } else if (this.result != null) {
                    this.onFallback(this.result)
                }
            } catch (e: Exception) {
                finish(e)
            }
        }
    }

    /**
     * Log the failure with optional error and notify the result state
     */
    private fun finish(error: Exception?) {
        // The telemetry tag is added only for a caught exception, not for a false load result.
        val tags = mutableListOf<Logger2.Tag>(Logger2.Tag.USER)
        if (error != null) {
            tags.add(Logger2.Tag.TELEMETRY)
        }

        navHost.logger.logError(Logger2.Event.ERROR, tags, ErrorLogMessage, error)

        if (result != null) {
            // Warns maintainers when a failure reaches a handler that was never replaced.
            if (this.onSuccess == defaultCallback) {
                navHost.logger.logInfo(Logger2.Event.WARN, Logger2.Tag.MAINTAINER, InfoLogMessage)
            }
            this.onSuccess(this.result)
        }
    }

    companion object {
        private val defaultCallback: (ResultState) -> Unit = EmptyResultHandler
    }
}
