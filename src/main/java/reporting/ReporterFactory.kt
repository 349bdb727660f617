package reporting

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

/**
 * Factory for ErrorReporter instances.
 */
class ReporterFactory : ActionHandler() {

    /**
     * Returns a new sink per call, bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor): ErrorReporter {
        return ErrorReportSink(executor)
    }

}
