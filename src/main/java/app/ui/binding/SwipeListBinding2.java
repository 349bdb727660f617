/*
 * Binds the swipe_list2 layout, a PDSwipeRefreshLayout root that holds a RecyclerView list and is
 * also exposed as refreshLayout. Inflate adds the root to the parent only when asked, then calls
 * bind. bind requires the list child and otherwise throws a NullPointerException naming its id.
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

public final class SwipeListBinding2 implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  private SwipeListBinding2(@NonNull PDSwipeRefreshLayout rootView, @NonNull RecyclerView list,
      @NonNull PDSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.swipe_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding2 bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // Only descendants of the root are searched, so the list id must be on a child view.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        missingId = R.id.list;
        break missingId;
      }

      // The same root is passed twice, so getRoot and the refreshLayout field return one object; a
      // root of another type throws ClassCastException.
      return new SwipeListBinding2((PDSwipeRefreshLayout) rootView, list,
          (PDSwipeRefreshLayout) rootView);
    }
    // The decoded prefix is concatenated with the missing id's full resource name.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyhG").concat(resourceName));
  }
}
