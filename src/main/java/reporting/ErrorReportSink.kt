package reporting

import api.ApiRequestExecutor
import app.incidentdetails.Directions

/**
 * Error reporter that hands each report to the [ApiRequestExecutor].
 */
class ErrorReportSink(private val delegate: ApiRequestExecutor) : ErrorReporter {

    /**
     * Each key or message becomes a separate executor request; nothing is buffered here.
     */
    override fun setCustomKey(key: String, value: String) {
        delegate.execute(Directions.forKeyValue(value, key))
    }

    override fun recordMessage(message: String) {
        delegate.execute(Directions.forMessage(message))
    }

}
