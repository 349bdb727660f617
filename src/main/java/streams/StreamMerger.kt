package streams

import io.reactivex.Observable

/** Merges event streams into one that emits every item of each, as they arrive. */
object StreamMerger {

    fun <T> merge(first: Observable<out T>, second: Observable<out T>): Observable<T> =
        Observable.merge(first, second)
}
