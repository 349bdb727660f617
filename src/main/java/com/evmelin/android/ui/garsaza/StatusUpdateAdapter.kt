package com.evmelin.android.ui.garsaza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.businessvisibility.BVStatusUpdateLogEntry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The status updates of a business service's incidents, newest as given: who posted it, when, and the
 * message; a tapped update goes out on [statusUpdateClicks] (its incident opens on its status updates).
 * On an operational service the updates are of resolved incidents and show as such.
 */
class StatusUpdateAdapter : RecyclerView.Adapter<StatusUpdateAdapter.Holder>() {

    private val updates = ArrayList<BVStatusUpdateLogEntry>()
    private val clicks = PublishSubject.create<BVStatusUpdateLogEntry>()
    private var operational = false

    fun setOperational(operational: Boolean) {
        this.operational = operational
    }

    fun setStatusUpdates(statusUpdates: List<BVStatusUpdateLogEntry>?) {
        updates.clear()
        updates.addAll(statusUpdates.orEmpty())
        notifyDataSetChanged()
    }

    fun statusUpdateClicks(): Observable<BVStatusUpdateLogEntry> = clicks.hide()

    override fun getItemCount(): Int = updates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_garsaza_status_update, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val update = updates[position]
        holder.author.text = holder.itemView.context.getString(R.string.garsaza_status_update_author, update.subjectUserName,
            update.createdAt)
        holder.message.text = update.properties.message
        holder.itemView.isEnabled = !operational
        holder.itemView.setOnClickListener { clicks.onNext(update) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val author: TextView = view.requireViewById<TextView>(R.id.status_update_author)
        val message: TextView = view.requireViewById<TextView>(R.id.status_update_message)
    }
}
