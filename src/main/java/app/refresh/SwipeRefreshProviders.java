package app.refresh;

import Gg.l_2;

/**
 * Holds only a static factory and is never meant to be instantiated.
 */
public abstract class SwipeRefreshProviders {
   /**
    * Hands the view straight to SwipeRefreshObservables.refreshes and adds nothing of its own.
    */
   public static final l_2 create(androidx.swiperefreshlayout.widget.c_2 view) {
      return SwipeRefreshObservables.refreshes(view);
   }
}
