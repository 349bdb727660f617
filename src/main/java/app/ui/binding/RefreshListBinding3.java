/*
 * Binds the refresh_list layout: a PDSwipeRefreshLayout root around an InfoWidget, a RecyclerView
 * and the empty_view view. It has the shape of RefreshDetailBinding without the header bar and
 * content layout. inflate builds the tree; bind resolves three ids in order and returns a holder,
 * or throws with the name of the first absent id.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;
import com.evmelin.android.ui.widgetlib.InfoWidget;

import app.strings.TextDecoder;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final InfoWidget infoWidget;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as getRoot, passed in twice by bind.
   */
  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  private RefreshListBinding3(@NonNull PDSwipeRefreshLayout rootView, @NonNull InfoWidget infoWidget,
      @NonNull RecyclerView recyclerView, @NonNull PDSwipeRefreshLayout refreshLayout,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.infoWidget = infoWidget;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_widget;
      InfoWidget infoWidget = ViewBindings.findChildViewById(rootView, id);
      if (infoWidget == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a PDSwipeRefreshLayout fails here
      // with ClassCastException rather than with the id message.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

      // empty_view is checked last; with it and info_widget both absent, the message names
      // info_widget.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new RefreshListBinding3((PDSwipeRefreshLayout) rootView, infoWidget, recyclerView,
          refreshLayout, emptyView);
    }
    // The message is the decoded prefix followed by a name in the form package:id/recycler_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyjE").concat(resourceName));
  }
}
