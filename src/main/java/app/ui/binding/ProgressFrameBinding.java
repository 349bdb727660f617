/*
 * Binds a FrameLayout whose only looked-up child is a progress bar. The root itself is exposed
 * twice, as getRoot() and as container. inflate builds the layout detached, optionally attaches
 * it, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ProgressFrameBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout container;

  public final ProgressBar progressBar;

  private ProgressFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressFrameBinding bind(@NonNull View rootView) {
    // Looks up the progress bar; if it is missing, its resource name is reported.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the progress bar exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container and root are the same object.
      return new ProgressFrameBinding(container, container, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOys").concat(missingId));
  }

  @NonNull
  public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the FrameLayout rather than parent; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.progress_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
