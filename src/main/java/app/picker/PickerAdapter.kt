/*
 * Inflates one row layout per string and binds each label by position; the onItemClick callback is
 * attached to a row only when clickable is false.
 */
package app.picker

import com.evmelin.android.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PickerAdapter(
    private val items: ArrayList<String>,
    private val clickable: Boolean
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Each row captures this when it is bound, so replacing it later affects only rows bound
     * afterwards; the default does nothing.
     */
    var onItemClick: (Int) -> Unit = ::noOpClick

    companion object {
        private fun noOpClick(idx: Int) = Unit
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_row_item, parent, false)
        return ItemViewHolder(root)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val label = items[position]
        holder.bindTitle(label)
        
        if (!clickable) {
            holder.setClickListener(onItemClick)
        }
    }
}
