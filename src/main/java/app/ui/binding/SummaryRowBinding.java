package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A ConstraintLayout root with a LinearLayout row and three text views, all required.
 */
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
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params; addView runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(2131559236, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    int missingId;
    // Checks run row, firstText, secondText, thirdText; the first null ends the checks and is the
    // one id reported.
    missingId: {
      LinearLayout row = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362014);
      if (row == null) {
        missingId = 2131362014;
        break missingId;
      }

      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131362024);
      if (firstText == null) {
        missingId = 2131362024;
        break missingId;
      }

      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131362264);
      if (secondText == null) {
        missingId = 2131362264;
        break missingId;
      }

      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131363374);
      if (thirdText == null) {
        missingId = 2131363374;
        break missingId;
      }

      // The root cast follows all four lookups, so a wrong root type is only noticed after they
      // succeed.
      return new SummaryRowBinding((ConstraintLayout) rootView, row, firstText, secondText,
          thirdText);
    }
    // The decoded prefix plus the resource name of the failing id makes up the exception message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyhJ").concat(resourceName));
  }
}
