/*
 * Binds the container layout, a RelativeLayout root holding a LinearLayout content view and a
 * FrameLayout frame. Callers either inflate the layout, optionally attaching it to a parent, or
 * bind an existing view. In both cases bind resolves the two children and throws a
 * NullPointerException naming whichever id it failed to find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout frame;

  private ContainerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; the actual attach is the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    int missingId;
    // content is looked up before frame, so when both are absent the error names
    // container_content.
    missingId: {
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_content);
      if (content == null) {
        missingId = R.id.container_content;
        break missingId;
      }

      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        missingId = R.id.frame;
        break missingId;
      }

      return new ContainerBinding((RelativeLayout) rootView, content, frame);
    }
    // The decoded prefix is concatenated with the full resource name of the missing id to form the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyY").concat(resourceName));
  }
}
