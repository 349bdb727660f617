/*
 * Shows Page items in a RecyclerView with one footer row after them. Positions below items.size
 * are item rows, and the last position is the footer. setItems replaces the list and hides the
 * footer. setFooterVisible toggles the footer by rebinding only that row. Item clicks go back to
 * the caller's onItemClick, looked up by adapter position.
 */
package app.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.api.v2.resources.Resource as Page
import app.strings.caQMZ7
import com.evmelin.android.R

class PageListAdapter(
    private val onItemClick: (Page) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These are view type ids, and any type other than itemType gets a footer holder.
    private val footerType = 4500
    private val itemType = 4501

    private val items = ArrayList<Page>()
    private var footerVisible = false

    // The position must be an item index below items.size.
    private val clickListener: (Int) -> Unit = {
        onItemClick(items[it])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == itemType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_item_page, parent,false)
            return PageViewHolder(view , clickListener)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_footer , parent, false)
        return FooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       when(holder){
           is PageViewHolder -> {
               val page = items[position]
               holder.bind(page)
           }

           is FooterViewHolder -> {
               holder.bindFooter(footerVisible)
           }

           else -> {
               throw IllegalArgumentException(caQMZ7.fwH5g0("jgtjb") + holder.javaClass.canonicalName)
           }
       }
    }

    // One extra position at the end for the footer
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With two items, itemCount is 3, so position 2 is the footer and positions 0 and 1 are
        // items.
        return if(position == itemCount - 1){
            footerType
        }else itemType
    }

    fun setItems(list: List<Page>) {
        items.clear()
        items.addAll(list)
        footerVisible = false
        notifyDataSetChanged()
    }

    fun setFooterVisible(visible: Boolean) {
        footerVisible = visible
        // The footer sits at index items.size, so rebinding that index refreshes only the footer.
        notifyItemChanged(items.size)
    }
}
