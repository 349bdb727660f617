/*
 * Binds one map entry into a header row, with the key as the title and the value's string form as
 * the subtitle.
 */
package app.changeevent.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeLayoutBinding

internal class DetailEntryViewHolder(private val binding: RelativeLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(entry: Map.Entry<*, *>) {
        binding.header.titleText.visibility = View.VISIBLE
        // The key must be a String or null; any other type throws ClassCastException.
        binding.header.titleText.text = entry.key as String?
        binding.header.subtitleText.text = entry.value.toString()
    }
}
