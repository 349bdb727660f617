package app.lifecycle.flow

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

/**
 * The extension form of [zipWithLatest] that most callers use: pairs each item of this stream with
 * the latest item of [other]. Items arriving before [other]'s first item are dropped.
 */
@JvmName("zipWithLatestOf")
fun <A : Any, B : Any> Observable<A>.zipWithLatest(other: ObservableSource<B>): Observable<Pair<A, B>> =
    withLatestFrom(other, BiFunction { a: A, b: B -> Pair(a, b) })
