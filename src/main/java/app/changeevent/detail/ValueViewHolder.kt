/*
 * Shows only the entry's value as text; the key is ignored, and a null value sets null text.
 */
package app.changeevent.detail

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerRowBinding

internal class ValueViewHolder(private val binding: DividerRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(entry: Map.Entry<*, *>) {
        binding.label.text = entry.value?.toString()
    }
}
