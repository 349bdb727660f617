/*
 * Results that the view model's reducer folds into list state: a failed load, a loading marker,
 * fetched incidents, or a re-sort.
 */
package com.evmelin.android.ui.incidentdetails.details.pastincidents

import com.evmelin.api.v2.wrappers.PastIncidentsWrapper

sealed class FieldType {
    object LoadResult : FieldType()
    object Visible : FieldType()
    data class Loaded(val wrapper: PastIncidentsWrapper) : FieldType()
    object Sorted : FieldType()
}
