/*
 * Each process call wraps the given NavController in a new ErrorReportSink.
 */
package reporting

import androidx.navigation.NavController
import app.main.di.ActionHandler

/**
 * Factory for ErrorReporter instances.
 */
class ReporterFactory : ActionHandler() {

    override fun process(executor: NavController): ErrorReporter {
        return ErrorReportSink(executor)
    }

}
