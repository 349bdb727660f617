/*
 * Request triggers for ListViewModel.bind; both carry the same optional arguments and differ only
 * in the Boolean passed to the repository.
 */
package app.listing

import app.incident.ui2.ClickEvent

sealed class ListSource : ClickEvent {
    data class ItemsSource(
        val provider: List<String>? = null,
        val invalidate: String? = null,
        val version: String? = null,
    ) : ListSource()

    data class LabelSource(
        val provider: List<String>? = null,
        val invalidate: String? = null,
        val version: String? = null,
    ) : ListSource()
}
