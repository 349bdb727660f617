@file:JvmName("SwipeRefreshObservables")

package app.refresh

import io.reactivex.Observable as l_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Each subscription replaces any refresh listener already set on the layout.
 */
fun refreshes(
    swipeRefreshLayout: SwipeRefreshLayout
): l_2<Unit> {
    return RefreshObservable(
        swipeRefreshLayout
    )
}
