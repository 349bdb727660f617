/*
 * Turns a result route into a user message through cacheState.showMessage, or into a log entry
 * when no message fits. Error routes show their own message string. Success routes show raw text
 * as it is, and resource text is first mapped by id to a decoded string.
 */
package app.deeplink3

import app.strings.TextDecoder
import app.util.LogRouter
import com.evmelin.android.R
import ui.messages.Message

class ResultHandler(private val cacheState: CacheState) {
    suspend operator fun invoke(route: Route.ResultRoute) {
        when (route) {
            is Route.ResultRoute.ErrorRoute -> {
                cacheState.showMessage(route.message)
            }
            is Route.ResultRoute.SuccessRoute -> {
                // A label that is neither RawText nor ResourceText falls to the else branch and
                // shows nothing.
                when (val result = route.label) {
                    is Message.RawText -> {
                        cacheState.showMessage(result.value)
                    }
                    is Message.ResourceText -> {
                        // Only these two resource ids have a mapped string, and any other id
                        // yields null.
                        val message = when (result.resId) {
                            R.string.acc_team_notifications_off -> {
                                TextDecoder.decode("jit4")
                            }
                            R.string.acc_quiet_hours_disabled -> {
                                TextDecoder.decode("jitQ")
                            }
                            else -> null
                        }
                        
                        
                        // A null message is never shown; the miss is logged instead.
                        message
                            ?.let {
                                cacheState.showMessage(it)
                            }
                            ?: run {
                                LogRouter.logMessage(TextDecoder.decode("jitT"))
                            }
                        
                    }
                    else -> Unit
                }
                
            }
            
            
        }
    }
}
