/*
 * Binds the scroll_content2 layout: a NestedScrollView root with a single LinearLayout child
 * exposed as content. Inflate and bind work together as in the other bindings. bind fails with a
 * NullPointerException naming the id if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout content;

  private ScrollContentBinding2(@NonNull NestedScrollView rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflating with attach false.
    View root = inflater.inflate(R.layout.scroll_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding2 bind(@NonNull View rootView) {
    int missingId;
    missingId: {
      // The content view is found by the details id, and the search covers descendants of the
      // root, not the root itself.
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.details);
      if (content == null) {
        missingId = R.id.details;
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new ScrollContentBinding2((NestedScrollView) rootView, content);
    }
    // The package:type/entry name of the missing id is appended to the decoded prefix.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyb").concat(resourceName));
  }
}
