package app.provider

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability as e_2

class PlayServicesAvailability constructor(private val context: Context) {

    /**
     * Only a result of exactly 0 counts as available.
     */
    fun isPlayServicesAvailable() =
            e_2.getInstance().isGooglePlayServicesAvailable(context) == 0
}
