/*
 * Binds a map entry into a two-text row: the key as the label, and the value's string form or a
 * decoded fallback when the value is null.
 */
package app.changeevent.detail

import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import app.ui.binding.TextPairRowBinding

internal class KeyValueViewHolder(private val binding: TextPairRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(entry: Map.Entry<*, *>) {
        binding.labelText.text = entry.key as String?
        binding.valueText.text = entry.value?.toString() ?: TextDecoder.decode("jtm6")
    }
}
