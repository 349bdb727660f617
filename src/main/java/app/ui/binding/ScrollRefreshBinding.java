/*
 * Binds the scroll_refresh layout, a PDSwipeRefreshLayout root that also serves as refreshLayout,
 * holding a NestedScrollView scroll and a LinearLayout content. Inflate hands the inflated root to
 * bind. bind resolves content, then the root cast, then scroll, and throws a NullPointerException
 * naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollRefreshBinding implements ViewBinding {
  @NonNull
  private final PDSwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scroll;

  private ScrollRefreshBinding(@NonNull PDSwipeRefreshLayout rootView,
      @NonNull LinearLayout content, @NonNull PDSwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.content = content;
    this.refreshLayout = refreshLayout;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public PDSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps parent-typed layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollRefreshBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // The details id is searched across all descendants, so content is found even when it sits
      // inside the scroll view.
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details);
      if (content == null) {
        missingId = R.id.details;
        break missingId;
      }

      // The root doubles as refreshLayout; this cast runs after the content lookup, so a wrong
      // root type surfaces as ClassCastException only once content was found.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

      // Looked up last, so if both scroll and content are missing, the error names details.
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll);
      if (scroll == null) {
        missingId = R.id.scroll;
        break missingId;
      }

      return new ScrollRefreshBinding((PDSwipeRefreshLayout) rootView, content, refreshLayout,
          scroll);
    }
    // The decoded prefix is followed by the full resource name of the missing id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyhu").concat(resourceName));
  }
}
