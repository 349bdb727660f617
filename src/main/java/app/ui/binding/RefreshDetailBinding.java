/*
 * Binds the refresh_detail layout, whose root is a PDSwipeRefreshLayout holding a header bar, a
 * ConstraintLayout content area, an InfoWidget, a RecyclerView and the empty_view view. inflate
 * builds the tree, and bind resolves each child in order, wrapping the header in a
 * ButtonBarBinding. The root is stored twice, as rootView and as refreshLayout. The first
 * unresolved id stops binding and is named in the thrown NullPointerException.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;
import com.evmelin.android.ui.widgetlib.InfoWidget;

import app.strings.TextDecoder;

public final class RefreshDetailBinding implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Exposed through ButtonBarBinding rather than as a raw View; the header's inner views come from
   * that binding.
   */
  @NonNull
  public final ButtonBarBinding headerItem;

  @NonNull
  public final View emptyView;

  @NonNull
  public final InfoWidget infoWidget;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as getRoot; bind passes the cast root into both slots.
   */
  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  private RefreshDetailBinding(@NonNull PDSwipeRefreshLayout rootView,
      @NonNull ButtonBarBinding headerItem, @NonNull ConstraintLayout contentLayout,
      @NonNull InfoWidget infoWidget, @NonNull RecyclerView recyclerView,
      @NonNull PDSwipeRefreshLayout refreshLayout, @NonNull View emptyView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerItem = headerItem;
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
  public static RefreshDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_item;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      // ButtonBarBinding.bind runs before the remaining lookups, so an error inside the header
      // surfaces first, even if later ids are also absent.
      ButtonBarBinding binding_headerItem = ButtonBarBinding.bind(headerItem);

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.info_widget;
      InfoWidget infoWidget = ViewBindings.findChildViewById(rootView, id);
      if (infoWidget == null) {
        break missingId;
      }

      // R.id.recycler_view is the same constant RefreshListBinding3 and RecyclerTitleBinding use;
      // only the layout searched differs.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast follows four lookups, so a root of another type passes them and then fails here
      // with ClassCastException.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new RefreshDetailBinding((PDSwipeRefreshLayout) rootView, binding_headerItem, contentLayout, infoWidget,
          recyclerView, refreshLayout, emptyView);
    }
    // For example, if info_widget is absent, id equals R.id.info_widget and the message ends with
    // its full name in the form package:id/info_widget.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyjj").concat(resourceName));
  }
}
