/*
 * A closed result type: either Unset.Empty or a Failure holding an EmptyMarker.
 */
package app.result2

import util.marker.EmptyMarker

sealed class Result {

  sealed class Unset: Result() {
    data object Empty: Unset()
  }

  data class Failure(private val marker: EmptyMarker): Result()

}
