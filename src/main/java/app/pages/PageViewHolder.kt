package app.pages

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.android.R
import com.evmelin.api.v2.resources.Resource

/**
 * One row of PageListAdapter (layout custom_item_page): the item's summary. A tap hands the row's
 * adapter position to onClick, which PageListAdapter turns back into its item.
 */
class PageViewHolder(view: View, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById<TextView>(R.id.page_title)!!

    init {
        view.setOnClickListener {
            // A row that is being removed has no position and takes no tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    fun bind(page: Resource) {
        title.text = page.summary
    }
}
