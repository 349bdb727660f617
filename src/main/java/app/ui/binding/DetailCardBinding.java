/*
 * Binds the detail_card layout: a ConstraintLayout root with three TextViews exposed as firstText,
 * secondText and thirdText. An instance comes from inflating the layout, with or without a parent,
 * or from binding an inflated view. Both paths meet in bind, which requires all three children and
 * throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false creates matching layout params without adding the
    // view; a true attachToParent then needs parent to be non-null for addView.
    View root = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    int missingId;
    // Labeled block used as a jump target: any null lookup records its id and leaves the block for
    // the throw.
    missingId: {
      // Lookups run first_text, second_text, third_text; if several are missing, only the first in
      // this order is reported.
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text);
      if (firstText == null) {
        missingId = R.id.first_text;
        break missingId;
      }

      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        missingId = R.id.second_text;
        break missingId;
      }

      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text);
      if (thirdText == null) {
        missingId = R.id.third_text;
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DetailCardBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
    }
    // The full resource name of the missing id is appended to the decoded prefix.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyz").concat(resourceName));
  }
}
