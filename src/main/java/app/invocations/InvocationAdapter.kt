/*
 * Shows invocation rows in a RecyclerView, optionally followed by a loading footer. Callers pass
 * rows to submitWithFooter, which appends a progress entry when more data exists and hands the
 * list to ListAdapter, where DiffCallback matches old and new entries. The class of each entry
 * selects one of two view types, and onCreateViewHolder and onBindViewHolder both branch on it.
 * Row holders set the title's bottom padding by whether the row is last.
 */
package app.invocations

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.ui.binding.ProgressFrameBinding
import app.ui.binding.TitleDividerBinding

/**
 * dividerMarginRes is a dimension resource id, read at bind time as the title's bottom padding on
 * every row that is not last.
 */
class InvocationAdapter(
    private val dividerMarginRes: Int = app.R.dimen.default_margin) :
    ListAdapter<ListItem,
        RecyclerView.ViewHolder>(DiffCallback) {

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      when(getItemViewType(position)) {
            ITEM -> {
                val itemHolder = holder as ItemViewHolder
                val item = getItem(position)
                // isLast is true only for the final entry, so with three rows plus a footer, row
                // index 2 is not last and gets the divider padding.
                itemHolder.bind(item as InvocationItem, position == currentList.size - 1)
            }
            // The footer has no per-position data; its tint is set once when it is created.
            PROGRESS -> { /* pass */
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Two footers always match. A footer against a row compares null with a string, which
            // yields false.
            if (oldItem is ProgressItem && newItem is ProgressItem) return true
            val oldInvocationItem = oldItem as? InvocationItem
            val newInvocationItem = newItem as? InvocationItem
            return oldInvocationItem?.subtitle == newInvocationItem?.subtitle
        }
    }

    companion object Diff {
        private const val ITEM = 2222
        private const val PROGRESS = 2223
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
          ITEM -> ItemViewHolder(TitleDividerBinding.inflate(LayoutInflater.from(parent.context),
                  parent, false))

          else -> ProgressViewHolder(ProgressFrameBinding.inflate(LayoutInflater.from(parent.context),
                  parent, false)
                  .apply {
                      progressBar.indeterminateTintList = ColorStateList.valueOf(
                              parent.context.getColor(R.color.colorAccent))
                  })
        }
    }

    fun submitWithFooter(
      items: List<ListItem>,
      hasMore: Boolean = false
    ) {
        // The rows are copied into a new list so the footer never changes the caller's list; for
        // example, two rows with hasMore true submit three entries.
        val list: MutableList<ListItem> = mutableListOf()
        list.addAll(items)
        if (hasMore) list.add(ProgressItem)
        submitList(list)
    }

    /**
     * Any entry other than InvocationItem maps to PROGRESS, which matches the else branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
            if (getItem(position) is InvocationItem) ITEM else PROGRESS

    inner class ProgressViewHolder(
      private val binding: ProgressFrameBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(private val binding: TitleDividerBinding)
        : RecyclerView.ViewHolder(
            binding.root) {
        /**
         * This value is captured once per holder, so a last row can return to it after a recycled
         * holder received the divider padding.
         */
        private val defaultBottomPadding: Int = binding.title.paddingBottom

        fun bind(
          invocationItem: InvocationItem,
          isLast: Boolean
        ) {
            binding.subtitle.text = invocationItem.subtitle
            binding.title.text = invocationItem.title

            if (!isLast) {
                // Bottom padding keeps the text clear of the divider below it
                val titleView: View = binding.title
                val bottomPadding = binding.root.resources.getDimension(dividerMarginRes).toInt()
                titleView.setPadding(titleView.paddingLeft, titleView.paddingTop,
                        titleView.paddingRight, bottomPadding)
            } else {
                val titleView: View = binding.title
                titleView.setPadding(titleView.paddingLeft, titleView.paddingTop,
                        titleView.paddingRight, defaultBottomPadding)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size
}
