/*
 * Binds the recycler_title layout, a LinearLayout with a title TextView and a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind first casts the root into container,
 * then looks up the RecyclerView and the title by id. If either lookup returns null, it throws
 * with the resource name of the absent view.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class RecyclerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private RecyclerTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before the id checks.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // recycler_view is checked before title_view, so when both are absent the message names
      // recycler_view.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RecyclerTitleBinding((LinearLayout) rootView, container, recyclerView, titleView);
    }
    // Reached only through a break; the appended name has the form package:id/title_view or
    // package:id/recycler_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhq").concat(resourceName));
  }
}
