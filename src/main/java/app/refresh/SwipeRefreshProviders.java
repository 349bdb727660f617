/*
 * Exposes the Observable that SwipeRefreshObservables.refreshes returns for the given
 * SwipeRefreshLayout.
 */
package app.refresh;

import io.reactivex.Observable;

public abstract class SwipeRefreshProviders {
   public static final Observable create(androidx.swiperefreshlayout.widget.SwipeRefreshLayout view) {
      return SwipeRefreshObservables.refreshes(view);
   }
}
