package app.service

import android.os.Bundle
import androidx.navigation.NavDirections
import app.strings.TextDecoder
import com.evmelin.android.R

/**
 * Destinations reached from the services list.
 */
object ServiceListDirections {

    /**
     * Opens one service (R.id.action_service_details), with the service's id and name as the
     * service screen reads them (the keys of IncidentDestinations.createKeyValue, which a service
     * dependency row opens it with). A service without a name gets an empty one.
     */
    fun toServiceDetails(serviceId: String, serviceName: String?): NavDirections =
        ServiceDetailsDirection(serviceId, serviceName.orEmpty())

    private data class ServiceDetailsDirection(
        private val serviceId: String,
        private val serviceName: String,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_service_details

        override val arguments: Bundle get() = Bundle().apply {
            putString(TextDecoder.decode("jRAL"), serviceId)
            putString(TextDecoder.decode("jRAR"), serviceName)
        }
    }
}
