/*
 * RecyclerView adapter that shows rows of a label and an optional icon. Clicking a row hands its
 * payload to the callback given to the constructor. setItems replaces the whole list and redraws
 * every row.
 */
package app.incident.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding2
import com.evmelin.android.R

class ItemAdapter(private val onClick: (ClickEvent) -> Unit) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

	open class ListItem(
		val label: String,
		val payload: ClickEvent,
		val iconRes: Int?
	)

	private var items = emptyList<ListItem>()

	fun setItems(list: List<ListItem>) {
		items = list
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): ItemViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding2 = IconTextRowBinding2.inflate(inflater, parent, false)

		return ItemViewHolder(binding2.root)
	}

	override fun onBindViewHolder(
		holder: ItemViewHolder,
		position: Int
	) {
		holder.bind(items[position], onClick)
	}

	open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		fun bind(item: ListItem, l: (ClickEvent) -> Unit) {
			// Both lookups throw if the inflated row layout lacks these ids.
			itemView
				.findViewById<TextView>(R.id.icon_text_row2_label_text)!!
				.text = item.label

			val icon = itemView.findViewById<ImageView>(R.id.leading_icon)!!

			// Rows are recycled, so visibility is set on every bind. A null iconRes hides the icon
			// with GONE, and the drawable that was shown before stays unused.
			if (item.iconRes != null)
				icon.setImageDrawable(
					ContextCompat.getDrawable(
						itemView.context,
						item.iconRes
					)
				)

			icon.visibility = if (item.iconRes != null) View.VISIBLE else View.GONE

			// The listener is replaced on each bind, so a recycled row reports the payload of its
			// current item.
			itemView.setOnClickListener { l(item.payload) }
		}
	}
}
