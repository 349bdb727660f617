/*
 * The places a resolved link can lead: a raw Uri, a target model, or the default.
 */
package app.deeplink3

import android.net.Uri
import app.deeplink2.DeepLinkTarget

sealed class Destination {
    class UriDestination(val uri: Uri) : Destination()
    class ModelDestination(val model: DeepLinkTarget.IncidentTarget) : Destination()
    
    object DefaultDestination : Destination()
}
