/*
 * Keeps a copy of the change events and shows them below one header row. Adapter position 0 is
 * always the header, and position n is changeEvents[n - 1]. Both view types push their taps into
 * one shared subject, which changeEventClicks returns.
 */
package com.evmelin.android.ui.zenlerel

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.ChangeEvent
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The service details' recent changes card: a header with an info button, then one row per change
 * event (its integration vendor's thumbnail, summary and how long ago it happened). Taps come out of
 * [changeEventClicks].
 */
class RecentChangesAdapter(private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val clicks = PublishSubject.create<ChangeEventCardClickEvent>()
    private val changeEvents = mutableListOf<ChangeEvent>()

    /**
     * The subject itself is returned, typed as an Observable; being a PublishSubject, it gives
     * subscribers only the taps made after they subscribe.
     */
    fun changeEventClicks(): Observable<ChangeEventCardClickEvent> = clicks

    /** Shows the change events among [items] (other items are skipped), in their order. */
    fun setItems(items: List<Any?>) {
        changeEvents.clear()
        changeEvents.addAll(items.filterIsInstance<ChangeEvent>())
        // Rebinds every row, the header included, because the whole list is replaced at once.
        notifyDataSetChanged()
    }

    /**
     * One more than the events, for the header: three events give four rows, and an empty list
     * still shows the header.
     */
    override fun getItemCount(): Int = changeEvents.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else CHANGE_EVENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.recent_changes_header, parent, false))
        } else {
            ChangeEventViewHolder(inflater.inflate(R.layout.item_recent_change, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.infoButton.setOnClickListener {
                clicks.onNext(ChangeEventCardClickEvent.InfoButtonClicked)
            }
            is ChangeEventViewHolder -> {
                // Shifted by one for the header: position 2 reads changeEvents[1].
                val changeEvent = changeEvents[position - 1]
                holder.summary.text = changeEvent.summary
                holder.time.text = DateUtils.getRelativeTimeSpanString(changeEvent.timestamp.millis)
                val thumbnail = changeEvent.integration?.vendor?.thumbnailUrl
                // With no thumbnail, any pending load into this recycled image view is cancelled
                // and the image is cleared, so a previous row's picture cannot appear here.
                if (thumbnail.isNullOrEmpty()) {
                    picasso.cancelRequest(holder.vendorImage)
                    holder.vendorImage.setImageDrawable(null)
                } else {
                    picasso.load(thumbnail).into(holder.vendorImage)
                }
                // The listener captures this row's event, so rebinding the holder to another
                // position replaces it with the new event.
                holder.itemView.setOnClickListener {
                    clicks.onNext(ChangeEventCardClickEvent.ChangeEventClicked(changeEvent))
                }
            }
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val infoButton: View = view.requireViewById<View>(R.id.info_button)
    }

    private class ChangeEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val vendorImage: ImageView = view.requireViewById<ImageView>(R.id.vendor_image)
        val summary: TextView = view.requireViewById<TextView>(R.id.summary)
        val time: TextView = view.requireViewById<TextView>(R.id.time)
    }

    private companion object {
        const val HEADER = 0
        const val CHANGE_EVENT = 1
    }
}
