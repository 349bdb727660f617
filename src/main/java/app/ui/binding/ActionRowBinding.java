/*
 * Holds typed references to the four child views of the action_row layout, which has a
 * ConstraintLayout root. An instance comes either from inflating that layout or from binding a
 * view that is already inflated. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. It then either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmelin.android.ui.common.widget.TextButtonView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextButtonView textButton;

  @NonNull
  public final TextView subtitle;

  private ActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageButton actionButton, @NonNull TextButtonView textButton,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.actionButton = actionButton;
    this.textButton = textButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater create layout params of the
    // parent's type without adding the view, so attachment stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.action_row, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup stores its id and breaks to the throw after the block, so only a complete
    // set of views reaches the return.
    missingId: {
      // findChildViewById searches only descendants of rootView, never rootView itself, and
      // returns null when rootView is not a ViewGroup.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }

      ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        missingId = R.id.action_button;
        break missingId;
      }

      TextButtonView textButton = (TextButtonView) ViewBindings.findChildViewById(rootView, R.id.text_button);
      if (textButton == null) {
        missingId = R.id.text_button;
        break missingId;
      }

      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        missingId = R.id.subtitle;
        break missingId;
      }

      return new ActionRowBinding((ConstraintLayout) rootView, title, actionButton, textButton,
          subtitle);
    }
    // getResourceName yields the full package:type/entry form of the missing id, which is appended
    // to the decoded message prefix.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOy1").concat(resourceName));
  }
}
