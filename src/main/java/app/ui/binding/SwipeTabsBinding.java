/*
 * Binds a ConstraintLayout screen holding tabs, a ViewPager2, a PDSwipeRefreshLayout, a progress
 * bar and a text view, and also exposes the root as contentLayout. inflate builds the layout
 * detached, attaches it on request and passes it to bind. bind finds the five children in order
 * and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class SwipeTabsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView emptyText;

  public final ProgressBar progressBar;

  public final PDSwipeRefreshLayout swipeRefresh;

  public final TabLayout tabs;

  public final ViewPager2 swipeContentPager;

  public final ConstraintLayout contentLayout;

  private SwipeTabsBinding(@NonNull ConstraintLayout root, @NonNull TextView emptyText,
      @NonNull ProgressBar progressBar, @NonNull PDSwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabs, @NonNull ViewPager2 swipeContentPager,
      @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.swipeContentPager = swipeContentPager;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwipeTabsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each check reassigns id before searching, so if swipe_refresh and tabs are both missing, the
    // break at swipe_refresh decides the message.
    missingId: {
      id = R.id.swipe_tabs_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frame_list_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      PDSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.swipe_content_pager;
      // The ViewPager2 and TabLayout are only located here; this class neither links them nor
      // gives the pager an adapter.
      ViewPager2 swipeContentPager = ViewBindings.findChildViewById(rootView, id);
      if (swipeContentPager == null) {
        break missingId;
      }

      // Unlike ItemWithIconBinding, the root cast comes after all lookups. Missing children are
      // therefore reported before a root of another type surfaces as ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root is passed twice, so getRoot() and contentLayout are one object.
      return new SwipeTabsBinding(contentLayout, emptyText, progressBar, swipeRefresh, tabs,
          swipeContentPager, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhT").concat(missingId));
  }

  @NonNull
  public static SwipeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout itself for bind; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.swipe_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
