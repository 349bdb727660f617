/*
 * Shows tags in a RecyclerView, each row giving the tag summary and an icon that is visible when
 * the tag is in the selected set. setItems and clearItems replace the whole backing list and
 * redraw every row. bind sets the icon from the set. A tap flips the icon right away, then hands
 * the tag to onTagClick.
 */
package app.tags2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmelin.api.v2.resources.Tag
import com.evmelin.android.R

class TagsAdapter(
  private val selectedTags: Set<Tag>,
  private val onTagClick: (Tag) -> Unit
) : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {
  /**
   * The adapter's own copy of the shown tags. Only setItems and clearItems change it.
   */
  private val items = mutableListOf<Tag>()

  override fun onBindViewHolder(holder: TagViewHolder, position: Int) = holder.bind(items[position])

  fun setItems(newList: List<Tag>) {
    items.clear()
    items.addAll(newList)
    notifyDataSetChanged()
  }

  fun clearItems() {
    items.clear()
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder = TagViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_filter, parent, false)
  )

  inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val summary: TextView = view.requireViewById(R.id.filterSummary)
    private val selectedIcon: ImageView = view.requireViewById(R.id.filterSelectedIcon)

    init {
      view.setOnClickListener { itemView ->
        val position = bindingAdapterPosition
        // Ignores taps on rows that are being removed, or whose position no longer fits items.
        if (position == RecyclerView.NO_POSITION || position >= items.size) return@setOnClickListener
        selectedIcon.visibility = if (selectedTags.contains(items[position])) View.GONE else View.VISIBLE
        onTagClick(items[position])
      }
    }

    fun bind(tag: Tag) {
      summary.text = tag.getSummary()
      selectedIcon.visibility = if (selectedTags.contains(tag)) View.VISIBLE else View.GONE
    }
  }
}
