/*
 * Tracks an expanded flag and an integer offset for an expandable widget's view, and saves them to
 * and restores them from a Bundle. After a restore that leaves the view expanded, a
 * CoordinatorLayout parent is told that the view changed so that dependent views can react. The
 * key strings saveState writes are the ones restoreState reads.
 */
package app.view2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

import app.strings.TextDecoder;

public final class ViewPositionHelper {
   private boolean expanded = false;
   private int offset = 0;
   private final View view;

   public ViewPositionHelper(ExpandableWidget view) {
      // The widget must also be a View, or this cast throws ClassCastException.
      this.view = (View)view;
   }

   private void notifyCoordinatorLayout() {
      ViewParent parent = this.view.getParent();
      // Only a direct CoordinatorLayout parent is notified. Any other parent, or no parent, means
      // nothing happens.
      if (parent instanceof CoordinatorLayout) {
         ((CoordinatorLayout)parent).dispatchDependentViewsChanged(this.view);
      }

   }

   public int getOffset() {
      return this.offset;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public void restoreState(Bundle state) {
      // Missing entries default to collapsed and offset 0; the layout is notified only when the
      // restored state is expanded.
      // Read under the keys saveState writes.
      this.expanded = state.getBoolean(TextDecoder.decode("jiNc"), false);
      this.offset = state.getInt(TextDecoder.decode("jiNq"), 0);
      if (this.expanded) {
         this.notifyCoordinatorLayout();
      }

   }

   public Bundle saveState() {
      // A new Bundle is built on each call, so later changes to this helper do not alter a bundle
      // that was already returned.
      Bundle state = new Bundle();
      state.putBoolean(TextDecoder.decode("jiNc"), this.expanded);
      state.putInt(TextDecoder.decode("jiNq"), this.offset);
      return state;
   }

   public void setOffset(int offset) {
      // Setting the offset only updates the field and does not notify the layout.
      this.offset = offset;
   }
}
