package app.pages

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * PageListAdapter's last row (layout custom_footer): the progress shown while a next page loads.
 */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindFooter(visible: Boolean) {
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
