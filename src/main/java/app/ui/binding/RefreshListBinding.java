/*
 * Binds a list screen whose root is a PDSwipeRefreshLayout. The root contains a RecyclerView and
 * an empty-state text view. inflate builds the tree from refresh_list_layout and passes it to
 * bind, which looks up the two children by id. The root is exposed both through getRoot and
 * through swipeRefresh.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class RefreshListBinding implements ViewBinding {
  private final PDSwipeRefreshLayout rootView;

  public final PDSwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  private RefreshListBinding(PDSwipeRefreshLayout rootView, PDSwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView, TextView emptyText) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so parent only sets layout params. The view is added to parent by
   * hand when attachToParent is true.
   */
  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    // Unlike most bind methods here, the root is cast before any lookup. A root of another type
    // therefore fails with ClassCastException before any missing child is reported.
    PDSwipeRefreshLayout swipeRefresh = (PDSwipeRefreshLayout) rootView;
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_list_layout_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The same root object fills both rootView and swipeRefresh.
      return new RefreshListBinding(swipeRefresh, swipeRefresh, recyclerView, emptyText);
    }
    // The message joins a decoded prefix to the resource name of the id that was not found.
    throw new NullPointerException(TextDecoder.decode("jOyhl").concat(rootView.getResources().getResourceName(id)));
  }
}
