/*
 * Shows ComponentItem rows in a RecyclerView, each drawn by a UserItemView that passes clicks to
 * the adapter's onClick. submitItems diffs the held list against a new one, swaps the contents,
 * then dispatches the changes so only affected rows rebind. Binding looks up the entry by position
 * and renders it into the holder's row.
 */
package app.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class
ComponentAdapter(
    private val
    onClick :
        (ClickEvent) -> Unit
)
    : RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder>()
{
    private
    // Only submitItems changes this list; counting and binding read it.
    val   items = ArrayList<ComponentItem>()

    override
    fun   onBindViewHolder(holder : ComponentViewHolder, position : Int)
    {
        item(holder, position)
    }

    fun   item(holder : ComponentViewHolder, position : Int)
    {
        val   entry = items[position]
        holder.bind(entry)
    }

    override
    fun   onCreateViewHolder(group : ViewGroup, viewType : Int) : ComponentViewHolder
    {
       // viewType is ignored, so every row is the same full-width, content-high view.
       return ComponentViewHolder(UserItemView(group.context, onClick).also { view ->
           view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
       })
    }

    fun
    submitItems(list : List<ComponentItem>)
    {
        // The diff is computed before the backing list is replaced
        val   diff = DiffUtil.calculateDiff(DiffCallback(items, list))
           items.clear()
        items.addAll(list)
        // Dispatching after the swap keeps getItemCount in step with the reported changes.
        diff.dispatchUpdatesTo(this)
    }

    override
    fun   getItemCount() : Int { return items.size }

    class   DiffCallback(
        private
        val   o : List<ComponentItem>,
        private
        val   n : List<ComponentItem>) : DiffUtil.Callback()
    {
        override
        fun   areItemsTheSame(oldItemPosition : Int, newItemPosition : Int) : Boolean
        {
            // Rows match when their models share a titleRes.
            return o.getOrNull(oldItemPosition)?.model?.titleRes == n.getOrNull(newItemPosition)?.model?.titleRes
        }

        override
        fun   areContentsTheSame(oldItemPosition : Int, newItemPosition : Int) : Boolean
        {
            val   oldModel = o.getOrNull(oldItemPosition)?.model
            // A missing old model never matches, so that row is always redrawn.
            return if (oldModel != null) { oldModel == n.getOrNull(newItemPosition)?.model } else { false }
        }

        override
        fun   getNewListSize() : Int { return n.size }

        override
        fun   getOldListSize() : Int { return o.size }
    }

    class
    ComponentViewHolder(private
     val   row : UserItemView)
    :RecyclerView.ViewHolder(row.rootView)
    {
        fun   bind(item : ComponentItem)
        {
            row.render(item)
        }
    }
}
