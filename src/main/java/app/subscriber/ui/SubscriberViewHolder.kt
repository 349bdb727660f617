/*
 * Binds one subscriber request row: the summary text, plus a badge that emits the request on the
 * clicks relay when tapped.
 */
package app.subscriber.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import app.util.setVisibleOrGone
import com.evmelin.android.R
import com.evmelin.android.ui.common.widget.PillTextView
import com.evmelin.api.v2.resources.SubscriberRequest

class SubscriberViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The !! throws at construction if the layout lacks either view id.
     */
    private val summaryView: TextView = view.findViewById<TextView>(R.id.summaryText)!!
    private val pillView: PillTextView = view.findViewById<PillTextView>(R.id.requestBadge)!!

    fun bind(request: SubscriberRequest, clicks: PublishRelay<SubscriberRequest>, newNotification: Boolean) {
        summaryView.text = request.summary
        // The badge is passed true only when highlighting is on and the request has no
        // requestChannel.
        setVisibleOrGone(pillView, newNotification && request.requestChannel == null)
        // Re-enabled on every bind, because a recycled view may still be disabled from an earlier
        // tap.
        pillView.isEnabled = true
        pillView.setOnClickListener {
            clicks.accept(request)

            // Stays disabled until the item is bound again.
            it.isEnabled = false
        }
    }
}
