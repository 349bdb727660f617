/*
 * Turns error-reporter calls into navigation. Each custom key and each recorded message becomes an
 * IncidentDestinations route, and the wrapped NavController navigates to it.
 */
package reporting

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations

/**
 * Error reporter that hands each report to the [NavController].
 */
class ErrorReportSink(private val delegate: NavController) : ErrorReporter {

    override fun setCustomKey(key: String, value: String) {
        // The value is passed before the key.
        delegate.navigate(IncidentDestinations.createKeyValue(value, key))
    }

    override fun recordMessage(message: String) {
        delegate.navigate(IncidentDestinations.createString(message))
    }

}
