/*
 * Drives a RecyclerView timeline with a fixed summary row at position 0, an action row at position
 * 1 and one row per status update after that. Callers feed data through setStatusUpdates and
 * setSubscribers, then read row clicks from getClicks. Every click-aware view holder created here
 * emits into one shared relay. Whether the summary row can show subscribers depends on the session
 * user and a feature flag.
 */
package app.incidentdetails.statusupdates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.ui.binding.AvatarRowBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.LinearContainerBinding
import app.ui.binding.ThreeTextBinding
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.ActionViewHolder
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.ListEvent
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.StatusUpdateViewHolder
import com.evmelin.android.ui.incidentdetails.details.statusupdates.list.SummaryViewHolder
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.StatusUpdate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import app.strings.TextDecoder

/**
 * A [androidx.recyclerview.widget.RecyclerView.Adapter] for the timeline of Status Updates.
 */
class StatusUpdatesAdapter(
    private val flags: FeatureFlags,
    sessionProvider: SessionProvider
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once at construction; a missing user counts as not limited.
     */
    private val limitedStakeholder: Boolean = sessionProvider.getUser()?.isLimitedStakeholder ?: false
    private var statusUpdates: List<StatusUpdate> = emptyList()
    private var teamIds: List<String> = emptyList()
    private var soloUsers: List<SubscriberRequest> = emptyList()
    /**
     * Shared by every click-aware view holder created here, so clicks from all row kinds arrive on
     * one stream.
     */
    private val clickRelay: PublishSubject<ListEvent> = PublishSubject.create()

    /**
     * Row kind comes from position alone: with three updates, positions 2 to 4 are status update
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_SUMMARY // We always have a header view at 0 index.
            1 -> VIEW_TYPE_ACTION
            else -> VIEW_TYPE_STATUS_UPDATE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_STATUS_UPDATE -> {
                val binding = ThreeTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                StatusUpdateViewHolder(binding, clickRelay, limitedStakeholder)
            }
            VIEW_TYPE_ACTION -> {
                val binding = ImageTextRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                ActionViewHolder(binding, clickRelay, limitedStakeholder)
            }
            VIEW_TYPE_SUMMARY -> {
                createViewHolder(viewGroup, limitedStakeholder)
            }
            else -> throw RuntimeException(TextDecoder.decode("jVkQ"))
        }
    }

    /**
     * Subscriber summaries appear only for users who are not limited stakeholders and only while
     * the flag is on; otherwise the summary row is an empty container.
     */
    private fun createViewHolder(viewGroup: ViewGroup, limitedStakeholder: Boolean): RecyclerView.ViewHolder {
        return if (!limitedStakeholder && flags.isStatusUpdateSubscribersEnabled()) {
            val binding = AvatarRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            SummaryViewHolder(binding, clickRelay)
        } else {
            val binding = LinearContainerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            BindingViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same test as createViewHolder, so the SummaryViewHolder cast runs only when
        // that holder type was created; otherwise the plain summary row is left unbound.
        val isAutomatedActionsEnabled = !limitedStakeholder && flags.isStatusUpdateSubscribersEnabled()
        when (getItemViewType(position)) {
            VIEW_TYPE_SUMMARY -> {
                // Team ids come first, then each solo subscriber's summary.
                if (isAutomatedActionsEnabled) {
                    (viewHolder as SummaryViewHolder).bindSummary(viewHolder.itemView.context, statusUpdates, teamIds + soloUsers.map { it.summary })
                }
            }
            // The action row's description is shown only while there are no status updates.
            VIEW_TYPE_ACTION -> {
                (viewHolder as ActionViewHolder).setDescriptionVisible(statusUpdates.isEmpty())
            }
            // Offsets by the two fixed rows, so position 2 maps to the first update.
            VIEW_TYPE_STATUS_UPDATE -> {
                (viewHolder as StatusUpdateViewHolder).bind(statusUpdates[position - 2])
            }
        }
    }

    /**
     * Never below two, even with an empty list.
     */
    override fun getItemCount(): Int {
        return statusUpdates.size + 2 // Summary and action rows
    }

    /**
     * hide() returns a read-only Observable, so callers cannot push events into the relay.
     */
    fun getClicks(): Observable<*> {
        return clickRelay.hide()
    }

    /**
     * Expects a position of at least 2; the summary and action rows have no update behind them.
     */
    fun getStatusUpdate(position: Int): StatusUpdate {
        return statusUpdates[position - 2]
    }

    /**
     * Replaces the list without notifying the adapter, so the caller has to request a redraw.
     */
    fun setStatusUpdates(page: List<StatusUpdate>) {
        statusUpdates = page
    }

    /**
     * Splits subscribers into solo users and team ids; team ids are deduplicated, so requests for
     * teams A, A and B yield [A, B].
     */
    fun setSubscribers(subscribers: List<SubscriberRequest>) {
        soloUsers = subscribers.filter { it.isSoloUser }
        teamIds = subscribers.filterNot { it.isSoloUser }.map { it.subscriberTeamId }.distinct()
    }

    /**
     * Distinct values used only to tell the three row kinds apart.
     */
    companion object {
        private const val VIEW_TYPE_SUMMARY = 50003
        private const val VIEW_TYPE_ACTION = 50002
        private const val VIEW_TYPE_STATUS_UPDATE = 50001
    }
}
