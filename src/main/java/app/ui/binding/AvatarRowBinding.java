/*
 * Binds the avatar_row layout, whose LinearLayout root is exposed twice: through getRoot and
 * through the public layout field. The avatar, title and subtitle children are also exposed. The
 * single inflate overload always requires the caller to say whether to attach to the parent. Both
 * paths end in bind, which resolves children in declaration order and fails with a
 * NullPointerException carrying the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private AvatarRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView avatar, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-typed layout params, and addView
    // attaches it only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // The root itself serves as the layout field, so layout and getRoot return the same object;
    // this cast runs before any lookup, so a root of another type fails with ClassCastException
    // first.
    LinearLayout layout = (LinearLayout) rootView;

    int missingId;
    // A lookup that finds nothing records its id and breaks out; falling out of the block always
    // leads to the throw.
    missingId: {
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        missingId = R.id.avatar;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.avatar_row_title);
      if (title == null) {
        missingId = R.id.avatar_row_title;
        break missingId;
      }

      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.avatar_row_subtitle);
      if (subtitle == null) {
        missingId = R.id.avatar_row_subtitle;
        break missingId;
      }

      return new AvatarRowBinding((LinearLayout) rootView, layout, avatar, title, subtitle);
    }
    // The message is the decoded prefix followed by the package:type/entry name of the first
    // missing id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyu").concat(resourceName));
  }
}
