package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.BaseViewModel
import forecast.ForecastSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import enums.Mapper
import org.joda.time.DateTime

class DateRangeViewModel(
    scope: CoroutineScope?,
    repository: ForecastSource,
    analytics: Mapper
) : BaseViewModel<ScreenState>(scope, ScreenState()),
    DefaultLifecycleObserver {

    private val repository = repository
    private val analytics = analytics

    class ViewModelFactory(private val repository: ForecastSource, private val analytics: Mapper) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the scope is always null, so the cast holds only when
            // DateRangeViewModel is requested.
            return DateRangeViewModel(null, repository, analytics) as T
        }
    }

    fun loadRange(start: DateTime, end: DateTime) {
        // Overlapping calls each launch, and whichever update runs last sets the state.
        scope().launch {
            val source = repository.fetch(ForecastSource.Request(start, end))
            // Every page is mapped item by item and cached in the view model's scope.
            val flow = source.map { jsonState ->
                jsonState.map { record ->
                    analytics.map(record)
                }
            }.cachedIn(scope())

            // The new flow replaces the previous one rather than merging with it.
            stateFlow().update { it.copy(state = flow) }
        }
    }
}
