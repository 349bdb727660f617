/*
 * Resolves every view of the business service details screen into typed properties when the
 * binding is constructed. The properties call requireViewById in declaration order, so the first
 * absent id aborts construction with that method's exception. Three small nested bindings wrap
 * parts of the screen: two wrap a single TextView that is their own root, and the impacting
 * incidents one searches for its header and button inside its container. inflate builds the tree
 * and passes it to bind, which casts the root to FrameLayout before any lookup.
 */
package com.evmelin.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.evmelin.android.R

/**
 * Binding of fragment_garsa_za_details (com.evmelin.android.ui.garsaza.GarsaZaDetailsFragment): a
 * business service's header, impact metrics, status updates, supporting business and technical
 * services, and the impacting incidents bar at the bottom.
 */
class FragmentGarsaZaDetailsBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    /**
     * Initializers run top to bottom, so if several ids are absent the exception names the one
     * declared earliest, for example swipe_refresh_layout before header_layout.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    val headerLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.header_layout)
    val statusIcon: ImageView = rootView.requireViewById<ImageView>(R.id.status_icon)
    val serviceNameText: TextView = rootView.requireViewById<TextView>(R.id.service_name_text)
    val descriptionText: TextView = rootView.requireViewById<TextView>(R.id.description_text)
    val ownedByText: TextView = rootView.requireViewById<TextView>(R.id.owned_by_text)
    /**
     * PriorityLayoutBinding receives the priority_text TextView itself, which is both its field
     * and its root, so the priority tag has no children to look up.
     */
    val priorityLayout: PriorityLayoutBinding = PriorityLayoutBinding(rootView.requireViewById<TextView>(R.id.priority_text))
    val operationalStatusLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.operational_status_layout)
    val operationalMessageLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.operational_message_layout)
    val impactingIncidentsFrame: FrameLayout = rootView.requireViewById<FrameLayout>(R.id.impacting_incidents_frame)
    val impactingIncidentsText: TextView = rootView.requireViewById<TextView>(R.id.impacting_incidents_text)
    val impactMetricsLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.impact_metrics_layout)
    val impactMetricsRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.impact_metrics_recycler_view)
    val statusUpdatesLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.status_updates_layout)
    val statusUpdatesRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.status_updates_recycler_view)
    val supportingServicesLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.supporting_services_layout)
    val supportingServicesDescriptionText: TextView = rootView.requireViewById<TextView>(R.id.supporting_services_description_text)
    val disruptedBusinessTitle: TextView = rootView.requireViewById<TextView>(R.id.disrupted_business_title)
    val disruptedBusinessRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.disrupted_business_recycler_view)
    val operationalBusinessTitle: TextView = rootView.requireViewById<TextView>(R.id.operational_business_title)
    val operationalBusinessRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.operational_business_recycler_view)
    /**
     * business_empty_state and technical_empty_state are each found as a TextView in the whole
     * tree and wrapped as the root of their own EmptyStateBinding.
     */
    val businessEmptyState: EmptyStateBinding = EmptyStateBinding(rootView.requireViewById<TextView>(R.id.business_empty_state))
    val zenleRelHeader: TextView = rootView.requireViewById<TextView>(R.id.zenle_rel_header)
    val zenleRelLayout: LinearLayout = rootView.requireViewById<LinearLayout>(R.id.zenle_rel_layout)
    val disruptedTechnicalTitle: TextView = rootView.requireViewById<TextView>(R.id.disrupted_technical_title)
    val disruptedTechnicalRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.disrupted_technical_recycler_view)
    val operationalTechnicalTitle: TextView = rootView.requireViewById<TextView>(R.id.operational_technical_title)
    val operationalTechnicalRecyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.operational_technical_recycler_view)
    val technicalEmptyState: EmptyStateBinding = EmptyStateBinding(rootView.requireViewById<TextView>(R.id.technical_empty_state))
    /**
     * Only the container is searched for in the whole tree; its header and button are then
     * searched for below it, so both must be descendants of impacting_incidents_container.
     */
    val impactingIncidentsLayout: ImpactingIncidentsLayoutBinding =
        ImpactingIncidentsLayoutBinding(rootView.requireViewById<LinearLayout>(R.id.impacting_incidents_container))

    override fun getRoot(): FrameLayout = rootView

    /** The highest priority tag of the header. */
    class PriorityLayoutBinding(val priorityText: TextView) : ViewBinding {
        override fun getRoot(): View = priorityText
    }

    /** An empty state of a services section (its text alone). */
    class EmptyStateBinding(private val rootView: TextView) : ViewBinding {
        override fun getRoot(): TextView = rootView
    }

    /** The impacting incidents bar: its header and the button that opens the incidents. */
    class ImpactingIncidentsLayoutBinding(val impactingIncidentsContainer: LinearLayout) : ViewBinding {
        /**
         * Both lookups are scoped to the container, so a view elsewhere on the screen with the
         * same id is not picked up here.
         */
        val impactingIncidentsHeader: TextView = impactingIncidentsContainer.requireViewById<TextView>(R.id.impacting_incidents_header)
        val impactingIncidentsButton: Button = impactingIncidentsContainer.requireViewById<Button>(R.id.impacting_incidents_button)

        override fun getRoot(): LinearLayout = impactingIncidentsContainer
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGarsaZaDetailsBinding {
            val root = inflater.inflate(R.layout.fragment_garsa_za_details, parent, false)
            // A null parent makes attachToParent a no-op through ?., and the root then gets no
            // layout params from a parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentGarsaZaDetailsBinding = FragmentGarsaZaDetailsBinding(root as FrameLayout)
    }
}
