/*
 * Shows KeyValue entries in a RecyclerView, with one inflated text row per entry labeled by the
 * entry's second value. Tapping a row passes that entry to the constructor's callback. ListAdapter
 * diffs each submitted list with ContactDiffCallback, so rows are matched by second value, and a
 * matched row is rebound only when its first value differs.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mapper3.KeyValue
import app.ui.binding.LinearTextBinding

internal class ContactAdapter(private val clickListener: (KeyValue) -> Unit) :
    ListAdapter<KeyValue, ContactAdapter.ContactViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ContactDiffCallback()
    }

    class ContactDiffCallback : DiffUtil.ItemCallback<KeyValue>() {
        // Compares items by their second value.
        override fun areItemsTheSame(oldItem: KeyValue, newItem: KeyValue) =
            oldItem.sameItem(newItem)

        // Compares items by their first value.
        override fun areContentsTheSame(oldItem: KeyValue, newItem: KeyValue) =
            oldItem.sameContent(newItem)

        /**
         * Keyed on second, so two entries that share a second value are treated as the same row.
         */
        private fun KeyValue.sameItem(target: KeyValue): Boolean = second == target.second

        private fun KeyValue.sameContent(target: KeyValue): Boolean = first == target.first
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            // Set again on every bind so that a recycled view reports the entry it now shows, not
            // an earlier one.
            itemView.setOnClickListener { clickListener(item) }
            item.let(::bind)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val from = LayoutInflater.from(parent.context)
        // False because the RecyclerView attaches the row itself.
        val view = LinearTextBinding.inflate(from, parent, false)
        return ContactViewHolder(view)
    }

    inner class ContactViewHolder(private val v: LinearTextBinding) : RecyclerView.ViewHolder(v.root) {
        fun bind(data: KeyValue) {
            v.label.text = data.second
        }
    }
}
