/*
 * Hands out the SearchView query-text observable while its implementing class stays internal.
 */
package app.search

import androidx.appcompat.widget.SearchView
import observable.ValueObservable

object SearchViewQueryFactory {
    fun create(view: SearchView): ValueObservable<CharSequence> {
        return SearchViewQueryObservable(view)
    }
}
