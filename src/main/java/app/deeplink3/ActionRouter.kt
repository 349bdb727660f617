/*
 * Picks the destination for a parsed link of a given kind, and every branch succeeds.
 */
package app.deeplink3

import app.deeplink2.DeepLinkTarget
import app.deeplink2.ParsedLink
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.launch.model.LaunchType
import links.LinkKind

class ActionRouter {
    
    fun route(kind: LinkKind, link: ParsedLink) = when (kind) {
        LinkKind.Screen -> Result.Success(
            Destination
                .ModelDestination(
                    model = when (link.route) {
                        // External and direct launches both open the settings target. Any other
                        // launch type becomes a service target built from a decoded string.
                        LaunchType.EXTERNAL -> DeepLinkTarget.IncidentTarget
                            .Settings
                        
                        LaunchType.DIRECT -> DeepLinkTarget.IncidentTarget.Settings
                        else -> DeepLinkTarget.IncidentTarget.ServiceTarget(
                            TextDecoder.decode("jitG")
                        )
                    }
                )
        )
    }
    
    
}
