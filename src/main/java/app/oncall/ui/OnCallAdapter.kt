/*
 * Shows a list that mixes escalation policies and on-call entries, each with its own row type, on
 * top of a base adapter that handles every other item. getItemViewType picks the type from the
 * item's class. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, and
 * both defer to the base class for other types. Every bound row gets the shared click listener and
 * its position as a keyed tag, so the one listener can tell the rows apart.
 */
package app.oncall.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.util.IncidentSources
import app.util.IncidentTextFormatter
import com.evmelin.android.R
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter
import com.evmelin.api.v2.resources.EscalationPolicy
import com.evmelin.api.v2.resources.OnCall

/**
 * On-Call Screen List RecyclerView Adapter.
 *
 * @constructor: Creates this adapter.
 *
 * @param listener used for click events.
 */
class OnCallAdapter constructor(
    context: Context,
    incidentSources: IncidentSources,
    listener: View.OnClickListener
) : BaseRecyclerViewAdapter(context, null, incidentSources, R.layout.list_bar_item, listener) {
    // No session is passed: the on-call rows need none.

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? ViewHolder)?.let { holder ->
            bindClickListener(holder.rootView, position)

            // A holder that is not this ViewHolder makes the cast above yield null, so it is left
            // unbound, even for base types.
            when (getItemViewType(position)) {
                ESCALATION_POLICY_VIEW_TYPE -> {
                    // If the item is not of the expected class, the row keeps its click listener
                    // but no text is set.
                    val e = getItem(position) as? EscalationPolicy
                    e?.let {
                        bindEscalationPolicy(holder, e)
                    }
                }

                ON_CALL_VIEW_TYPE -> {
                    val onCall = getItem(position) as? OnCall
                    onCall?.let {
                        bindOnCall(holder, it)
                    }
                }

                else -> super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    /**
     * Only the two local types get a layout here, and any other type returns the base class
     * holder. Escalation policies reuse list_bar_item, the same layout passed to the base
     * constructor.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            ESCALATION_POLICY_VIEW_TYPE -> R.layout.list_bar_item
            ON_CALL_VIEW_TYPE -> R.layout.on_call_item
            else -> return super.onCreateViewHolder(group, viewType)
        }
        // attachToRoot is false: RecyclerView adds the row itself, and the parent only supplies
        // layout params.
        val itemView = LayoutInflater.from(group.context).inflate(layout, group, false)

        return createItemViewHolder(itemView, viewType)
    }

    override fun createItemViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    /**
     * The type comes from the item's class, not from its position. Other items keep the base type,
     * which must differ from 200008 and 200009 or they would be created and bound as local rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is EscalationPolicy -> ESCALATION_POLICY_VIEW_TYPE
            is OnCall -> ON_CALL_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    private fun bindOnCall(holder: ViewHolder, onCall: OnCall) {
        // A missing user falls back to a decoded placeholder string.
        holder.nameTextView?.text = (onCall.user?.summary ?: TextDecoder.decode("jiJj"))
        // The range is shown only when both start and end are present. If either is missing, the
        // row shows the no-next-on-call notice instead.
        if (onCall.start != null && onCall.end != null) {
            holder.descriptionTextView?.text = IncidentTextFormatter.formatDateTimeRange(
                context,
                onCall.start,
                onCall.end
            )
        } else {
            holder.descriptionTextView?.setText(R.string.no_next_oncall_notice)
        }
    }

    private fun bindEscalationPolicy(holder: ViewHolder, policy: EscalationPolicy) {
        holder.nameTextView?.text = policy.name
    }

    private fun bindClickListener(view: View, position: Int) {
        // The same listener object serves every row, so the position tag set below is the only way
        // to tell which row was clicked.
        view.setOnClickListener(clickListenerReference.get())
        // keyed tag holding the adapter position of the clicked row
        view.setTag(R.id.oncall_row_position, position)
    }

    /** A row: the whole row takes the click, the name and description show the entry. */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val nameTextView: TextView? = view.findViewById(R.id.name)
        val descriptionTextView: TextView? = view.findViewById(R.id.description)
    }
}

/**
 * Row type ids for the two item classes handled here. getItemViewType returns them, and both
 * create and bind switch on them.
 */
private const val ESCALATION_POLICY_VIEW_TYPE = 200008
private const val ON_CALL_VIEW_TYPE = 200009
