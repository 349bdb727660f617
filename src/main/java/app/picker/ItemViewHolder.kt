/*
 * Holds one list row, showing its label in a TextView and reporting a click anywhere on the row to
 * a listener as the holder's adapter position.
 */
package app.picker

import com.evmelin.android.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.requireViewById(R.id.listItemLabel)

    fun setClickListener(listener: (Int) -> Unit) {
        itemView.setOnClickListener { invokeItemClick(listener, this, it) }
    }

    fun bindTitle(label: String) {
        titleView.text = label
    }

    // Passes the holder's position to the listener.
    private fun invokeItemClick(listener: (Int) -> Unit, holder: ItemViewHolder, view: View?) {
        // The position is read at click time, not at bind time.
        listener(holder.bindingAdapterPosition)
    }
}
