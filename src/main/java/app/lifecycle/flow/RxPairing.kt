/*
 * Pairs each primary item with the latest secondary item through withLatestFrom, passing the two
 * values through combinePair to pairValues.
 */
package app.lifecycle.flow

import io.reactivex.Observable
import io.reactivex.ObservableSource

/** Pairs each item of [primary] with the latest item of [secondary]. */
fun zipWithLatest(
    primary: Observable<Any>,
    secondary: ObservableSource<Any>
): Observable<Pair<Any, Any>> {
    val combineFn: (Any, Any) -> Pair<Any, Any> = { a, b -> pairValues(a, b) }
    // Primary items emitted before secondary has produced any value are dropped, not paired.
    return primary.withLatestFrom(secondary) { p, s ->
        combinePair(combineFn, p, s)
    }
}

private fun pairValues(a: Any, b: Any): Pair<Any, Any> =
    Pair(a, b)

private fun combinePair(fn: (Any, Any) -> Pair<Any, Any>, a: Any, b: Any): Pair<Any, Any> =
    fn(a, b)
