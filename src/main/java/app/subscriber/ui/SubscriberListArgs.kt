/*
 * Reads the subscriber list's navigation arguments from a Bundle: an incident id string and an
 * array of subscriber requests, both required.
 */
package app.subscriber.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest

data class SubscriberListArgs(
        val incidentId: String, 
        val requests: Array<SubscriberRequest>) : NavArgs { 

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriberListArgs {
            // The class loader has to be set before the parcelable array is read, so
            // SubscriberRequest elements can be unparcelled.
            bundle.classLoader = SubscriberListArgs::class.java.classLoader    
            val __incidentId : String?     
            if (bundle . containsKey ( TextDecoder.decode("j0PA"))) { 
                __incidentId = bundle . getString ( TextDecoder.decode("j0PA")) 
                if ( __incidentId == null) { 
                    throw IllegalArgumentException ( TextDecoder.decode("j0P8")) 
                } 
            } else { 
                throw IllegalArgumentException ( TextDecoder.decode("j0P2")) 
            } 

            lateinit var __requests : Array<SubscriberRequest>     
            if ( bundle.containsKey ( TextDecoder.decode("j0PD"))) {
                val __p = bundle.getParcelableArray ( TextDecoder.decode("j0PD"))
                // Each element is cast to SubscriberRequest, so an element of another type throws
                // ClassCastException, while a null array throws IllegalArgumentException.
                __requests = (__p?.map{ it as SubscriberRequest }?.toTypedArray()) ?: throw  IllegalArgumentException ( TextDecoder.decode("j0Py")) 
            } else {
                throw IllegalArgumentException ( TextDecoder.decode("j0Pu"))
            }

            return SubscriberListArgs ( __incidentId, __requests)
        } 

    }
}
