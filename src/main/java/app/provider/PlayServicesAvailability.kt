/*
 * Reports Play services as available only when GoogleApiAvailability returns status code 0.
 */
package app.provider

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesAvailability constructor(private val context: Context) {

    fun isPlayServicesAvailable() =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
}
