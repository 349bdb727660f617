package com.evmelin.android.ui.garsaza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** A service a business service depends on: its id, name and whether it is disrupted. */
data class ServiceItem(val id: String, val name: String?, val disrupted: Boolean)

/**
 * A list of the services a business service depends on, each row with [iconRes] before its name; a
 * tapped row goes out on [itemClicks]. Stable ids: the position.
 */
class ServiceAdapter(private val iconRes: Int) : RecyclerView.Adapter<ServiceAdapter.Holder>() {

    data class ServiceClick(val serviceItem: ServiceItem)

    private val items = ArrayList<ServiceItem>()
    private val clicks = PublishSubject.create<ServiceClick>()

    fun setItems(services: List<ServiceItem>) {
        items.clear()
        items.addAll(services)
        notifyDataSetChanged()
    }

    fun itemClicks(): Observable<ServiceClick> = clicks.hide()

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_service, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(holder.itemView.context, iconRes), null, null, null
        )
        holder.itemView.setOnClickListener { clicks.onNext(ServiceClick(item)) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById<TextView>(R.id.business_service_name)
    }
}
