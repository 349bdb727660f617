package com.evmelin.android.ui.garsaza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A list of business services (the business services screen shows two: disrupted and operational),
 * one row a service by name; a tapped row goes out on [itemClicks].
 */
class ServiceListAdapter : RecyclerView.Adapter<ServiceListAdapter.Holder>() {

    /** A tapped service: its id, whether something impacts it, and its name (the details screen's title). */
    data class ServiceClick(val serviceId: String, val isDisrupted: Boolean, val tag: String?)

    private val items = ArrayList<BusinessService>()
    private val clicks = PublishSubject.create<ServiceClick>()

    fun setItems(services: List<BusinessService>) {
        items.clear()
        items.addAll(services)
    }

    fun itemClicks(): Observable<ServiceClick> = clicks.hide()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_service, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val service = items[position]
        holder.name.text = service.name
        holder.itemView.setOnClickListener { clicks.onNext(ServiceClick(service.id, service.isImpacted, service.name)) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById<TextView>(R.id.business_service_name)
    }
}
