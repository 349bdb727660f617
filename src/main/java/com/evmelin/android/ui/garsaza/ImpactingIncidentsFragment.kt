/*
 * Shows, in a bottom sheet, the incidents impacting one business service. newInstance puts the
 * service id into the arguments, and onViewCreated reads it back. It then loads the incidents from
 * ImpactingIncidentsSource, moves to the main thread and hands them to ImpactingIncidentAdapter.
 * Row taps leave through the adapter and are exposed by the fragment's incidentClicks. The load's
 * subscription is held in disposables from onViewCreated until onDestroyView clears it.
 */
package com.evmelin.android.ui.garsaza

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dravarix.ImpactingIncidentsSource
import app.incidents.IncidentsAction
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.resources.IncidentLegacy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/** The rows of the impacting incidents sheet: each incident's number and title; a tap goes out on [incidentClicks]. */
class ImpactingIncidentAdapter : RecyclerView.Adapter<ImpactingIncidentAdapter.Holder>() {

    data class IncidentClick(val incidentId: String)

    /**
     * Each setIncidents call replaces this whole list, and getItemCount follows its size.
     */
    private val incidents = ArrayList<IncidentLegacy>()
    /**
     * A PublishSubject replays nothing, so only subscribers present at tap time get a click.
     */
    private val clicks = PublishSubject.create<IncidentClick>()

    fun setIncidents(list: List<IncidentLegacy>) {
        incidents.clear()
        incidents.addAll(list)
        notifyDataSetChanged()
    }

    fun incidentClicks(): Observable<IncidentClick> = clicks.hide()

    override fun getItemCount(): Int = incidents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_service, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val incident = incidents[position]
        // An incident with no number shows an empty string in its place; the title is passed as
        // is.
        holder.title.text = holder.itemView.context.getString(R.string.garsaza_impacting_incident_row,
            incident.incidentNumber.orEmpty(), incident.title)
        // Tapping an incident that has no id emits nothing.
        holder.itemView.setOnClickListener { incident.id?.let { clicks.onNext(IncidentClick(it)) } }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById<TextView>(R.id.business_service_name)
    }
}

/**
 * The sheet of the incidents impacting a business service (its id and the time range the details
 * show are its arguments); a tapped incident goes out on [incidentClicks] for the details screen to open.
 */
class ImpactingIncidentsFragment : BottomSheetDialogFragment() {

    /**
     * These fields are set by the injection in onAttach, and reading them before that throws.
     */
    lateinit var source: ImpactingIncidentsSource
    lateinit var schedulerProvider: SchedulerProvider

    private val adapter = ImpactingIncidentAdapter()
    private val disposables = CompositeDisposable()

    fun incidentClicks(): Observable<ImpactingIncidentAdapter.IncidentClick> = adapter.incidentClicks()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so source and schedulerProvider are set before any
        // later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sheet's view is a bare RecyclerView built in code; no layout is inflated.
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a null id (newInstance accepts one) returns before any load, and
        // the sheet stays empty.
        val serviceId = arguments?.getString(ARG_SERVICE_ID) ?: return
        disposables.add(
            source.loadImpactingIncidentDetails(serviceId)
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ loaded ->
                    if (loaded is IncidentsAction.Loaded) adapter.setIncidents(loaded.wrapper.incidents.orEmpty())
                }, LogRouter::logError)
        )
    }

    override fun onDestroyView() {
        // Clearing rather than disposing keeps the CompositeDisposable usable when the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val fragmentTag = "impactingIncidentsFragmentTag"
        private const val ARG_SERVICE_ID = "serviceId"
        private const val ARG_HOURS = "hours"

        fun newInstance(serviceId: String?, timeRange: ImpactMetricsAdapter.TimeRange): ImpactingIncidentsFragment =
            ImpactingIncidentsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SERVICE_ID, serviceId)
                    putInt(ARG_HOURS, timeRange.hours)
                }
            }
    }
}
