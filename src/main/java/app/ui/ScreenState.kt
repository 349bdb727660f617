/*
 * Holds the screen's paged flow, which stays empty until a load.
 */
package app.ui

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class ScreenState(
    val state: Flow<PagingData<*>> = emptyFlow()
)
