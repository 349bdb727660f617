package com.evmelin.android.ui.incidents

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.android.ui.base.BaseIncidentViewHolder
import com.evmelin.android.ui.base.BaseRecyclerViewAdapter
import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * The incident list's adapter: one card a loaded incident. A tapped card tells the item click
 * listener its position (the row's R.id.holder_position tag).
 */
class IncidentCollectionAdapter private constructor(
    context: Context,
    featureFlags: FeatureFlags,
    sessionProvider: SessionProvider,
    incidentSources: IncidentSources,
    // The base adapter holds the row click listener weakly; this reference keeps it alive.
    private val rowClickListener: View.OnClickListener
) : IncidentRecyclerAdapter(context, featureFlags, sessionProvider, incidentSources, R.layout.incident_card, rowClickListener) {

    constructor(
        context: Context,
        featureFlags: FeatureFlags,
        sessionProvider: SessionProvider,
        incidentSources: IncidentSources,
        itemClickListener: OnItemClickListener
    ) : this(context, featureFlags, sessionProvider, incidentSources, View.OnClickListener { view ->
        (view.getTag(R.id.holder_position) as? Int)?.let { itemClickListener.onItemClick(it) }
    })

    override fun createItemViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = IncidentCardHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IncidentCardHolder) {
            bindIncident(holder, getItem(position) as IncidentLegacy)
            bindClickTag(holder.itemView, position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * An incident's card.
     */
    class IncidentCardHolder(view: View) : BaseIncidentViewHolder(view)
}
