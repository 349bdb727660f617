/*
 * Binds the recycler_refresh layout, whose PDSwipeRefreshLayout root is also the refreshLayout
 * field and which holds a RecyclerView list. Inflate adds the root to the parent only on request
 * and then defers to bind. bind requires only the list child and otherwise throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  private RecyclerRefreshBinding(@NonNull PDSwipeRefreshLayout rootView,
      @NonNull PDSwipeRefreshLayout refreshLayout, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; addView attaches only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // refreshLayout is the root itself, not a found child, so it can never be the missing id; a
      // root of another type throws ClassCastException.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

      // findChildViewById searches descendants only, so the list must be below the root rather
      // than be the root.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_refresh_list);
      if (list == null) {
        missingId = R.id.recycler_refresh_list;
        break missingId;
      }

      // rootView and refreshLayout refer to the same object.
      return new RecyclerRefreshBinding((PDSwipeRefreshLayout) rootView, refreshLayout, list);
    }
    // The decoded prefix plus the full resource name forms the exception message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyn").concat(resourceName));
  }
}
