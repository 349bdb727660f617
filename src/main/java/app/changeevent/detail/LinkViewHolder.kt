/*
 * Shows a Link entry as underlined text and opens its href with an Intent when the row is tapped.
 */
package app.changeevent.detail

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.recyclerview.widget.RecyclerView
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Link
import app.ui.binding.TextRowBinding

internal class LinkViewHolder(private val binding: TextRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(entry: Map.Entry<*, *>) {
        // The value must be a Link; any other type throws ClassCastException.
        val link = entry.value as Link
        val span = SpannableString(link.text).apply {
            // The underline covers the whole text, from 0 to its length.
            setSpan(UnderlineSpan(), 0, length, 0)
        }

        binding.label.text = span

        // The listener is replaced on each bind, so a recycled row opens the link it was most
        // recently bound to.
        itemView.setOnClickListener { onLinkClick(link, this) }
    }

    private fun onLinkClick(link: Link, holder: LinkViewHolder) {
        val uri = Uri.parse(link.href)
        val intent = Intent(TextDecoder.decode("jtmm"), uri)
        holder.itemView.context.startActivity(intent)
    }
}
