/*
 * Builds the navigation action for action_subscribe and packs a target id, an optional priority
 * and a subscriber array into its arguments. The private constructor and the private action class
 * mean actionSubscribe is the only way to obtain one. A new Bundle is built on every read of
 * arguments.
 */
package ui.subscribe

import com.evmelin.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import app.strings.TextDecoder

class SubscribeDirections private constructor() {

    companion object {
        fun actionSubscribe(
            targetId: String,
            priority: Priority?,
            subscribers: Array<SubscriberRequest>
        ): NavDirections = SubscribeAction(targetId, priority, subscribers)
    }

    private data class SubscribeAction(
        private val targetId: String,
        private val priority: Priority?,
        private val subscribers: Array<SubscriberRequest>
    ) : NavDirections {
        override val actionId: Int = R.id.action_subscribe

        override val arguments: Bundle
            get() = Bundle().apply {
                putString(TextDecoder.decode("jQmt"), this@SubscribeAction.targetId)
                // Priority is stored as Parcelable if its type implements that, and as
                // Serializable otherwise. A null priority is still written under its key.
                if (Parcelable::class.java.isAssignableFrom(Priority::class.java)) {
                    putParcelable(TextDecoder.decode("jQmk"), this@SubscribeAction.priority as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Priority::class.java)) {
                    putSerializable(TextDecoder.decode("jQmk"), this@SubscribeAction.priority?.let { it as Serializable })
                } else {
                    throw UnsupportedOperationException(
                        Priority::class.java.name + TextDecoder.decode("jQmg"))
                }
                putParcelableArray(TextDecoder.decode("jQmV"), this@SubscribeAction.subscribers)
            }
    }
}
