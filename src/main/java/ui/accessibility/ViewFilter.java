/*
 * Predicate deciding whether a View matches a ViewTarget; the nested abstract ViewTarget
 * subclasses have empty bodies, so they differ only by type.
 */
package ui.accessibility;

import android.view.View;

public interface ViewFilter {
   boolean accepts(View view, ViewTarget target);

   abstract class MoveTarget extends ViewTarget {
   }

   abstract class RangeTarget extends ViewTarget {
   }

   abstract class ElementTarget extends ViewTarget {
   }

   abstract class WindowTarget extends ViewTarget {
   }

   abstract class ProgressTarget extends ViewTarget {
   }

   abstract class PositionTarget extends ViewTarget {
   }

   abstract class TextTarget extends ViewTarget {
   }

   /**
    * Base of the seven nested target types; it declares no members.
    */
   abstract class ViewTarget {
   }
}
