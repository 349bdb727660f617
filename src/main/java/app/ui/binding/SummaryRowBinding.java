/*
 * Binds the summary_row layout: a ConstraintLayout root with a LinearLayout row and three
 * TextViews. An instance comes from inflating the layout or from binding an existing view. bind
 * resolves the four children in declaration order and throws a NullPointerException naming the
 * first id absent. The field names do not match the ids used to find them, so callers must go by
 * the ids when editing the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private SummaryRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout row,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.row = row;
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
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without generated layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; a true attachToParent then calls addView, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    int missingId;
    // Each failed lookup records its id and breaks out to the throw, so later children are not
    // searched.
    missingId: {
      // The row field is resolved from the first_button id.
      LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_button);
      if (row == null) {
        missingId = R.id.first_button;
        break missingId;
      }

      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.summary_row_first_text);
      if (firstText == null) {
        missingId = R.id.summary_row_first_text;
        break missingId;
      }

      // secondText comes from the title id and thirdText from the subtitle id; renaming either id
      // in the layout breaks this lookup.
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (secondText == null) {
        missingId = R.id.title;
        break missingId;
      }

      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (thirdText == null) {
        missingId = R.id.subtitle;
        break missingId;
      }

      return new SummaryRowBinding((ConstraintLayout) rootView, row, firstText, secondText,
          thirdText);
    }
    // The message is the decoded prefix plus the resource name of the first missing id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyhJ").concat(resourceName));
  }
}
