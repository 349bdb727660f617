/*
 * Loads paged forecast data for a date range and publishes it through the screen state. loadRange
 * launches in the base class's scope and fetches a paged flow from the repository. It runs every
 * item through the analytics mapper, caches the result in that scope, and stores it in
 * mutableState for observers of ScreenState.
 */
package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.BaseViewModel
import forecast.ForecastSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import enums.Mapper
import org.joda.time.DateTime

class DateRangeViewModel(
    scope: CoroutineScope?,
    repository: ForecastSource,
    analytics: Mapper<Any, Any>
) : BaseViewModel<ScreenState, Any>(scope, ScreenState()),
    DefaultLifecycleObserver {

    private val repository = repository
    private val analytics = analytics

    class ViewModelFactory(private val repository: ForecastSource, private val analytics: Mapper<Any, Any>) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and passes a null scope to the base class.
            return DateRangeViewModel(null, repository, analytics) as T
        }
    }

    fun loadRange(start: DateTime, end: DateTime) {
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val source = repository.fetchForecast(ForecastSource.DateRange(start, end)) as Flow<PagingData<Any>>
            // Every page is mapped item by item and cached in the view model's scope.
            val flow = source.map { jsonState ->
                jsonState.map { record ->
                    analytics.map(record)
                }
            }.cachedIn(scope)

            // Each call replaces the previously published flow instead of merging ranges.
            mutableState.update { it.copy(state = flow) }
        }
    }
}
