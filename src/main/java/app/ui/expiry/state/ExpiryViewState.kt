package app.ui.expiry.state

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import weather.model.Snapshot

/**
 * What the expiry list shows: the paged cards, loaded as the list scrolls.
 */
data class ExpiryViewState(
    val items: Flow<PagingData<Snapshot>>
)
