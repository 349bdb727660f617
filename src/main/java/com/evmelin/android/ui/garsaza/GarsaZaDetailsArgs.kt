package com.evmelin.android.ui.garsaza

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

/** The business service details screen's argument when navigation opens it: the service's id. */
data class GarsaZaDetailsArgs(val serviceId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(KEY_SERVICE_ID, serviceId) }

    companion object {
        /** The key a service dependency row writes the id under (IncidentDestinations.createTwoStrings). */
        val KEY_SERVICE_ID: String = TextDecoder.decode("jRAV")

        @JvmStatic
        fun fromBundle(bundle: Bundle): GarsaZaDetailsArgs =
            GarsaZaDetailsArgs(requireNotNull(bundle.getString(KEY_SERVICE_ID)) { KEY_SERVICE_ID })
    }
}
