/*
 * Binds a ConstraintLayout root as typed fields. It holds header and footer RelativeLayouts, a
 * CardView, two pills, a LinearLayout, a separator, a barrier and six text views. Two inflate
 * overloads create the tree without attaching it and pass it to bind, which checks the fourteen
 * children in declaration order. bind builds the binding only when every child is present; the
 * first missing id ends the search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PillTextView;

import app.R;
import app.strings.TextDecoder;

public final class ScreenWithPillsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final RelativeLayout headerLayout;

  public final CardView cardView;

  public final TextView dateCreatedText;

  public final TextView descriptionText;

  public final TextView infoText;

  public final PillTextView severityPill;

  public final LinearLayout alertCountHolder;

  public final PillTextView statusPill;

  public final TextView subtitleText;

  public final View separator;

  public final TextView timeText;

  public final TextView titleText;

  public final RelativeLayout footerLayout;

  public final Barrier barrier;

  /**
   * Fifteen arguments, all already null-checked by bind, which is the only caller of this private
   * constructor.
   */
  private ScreenWithPillsBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout headerLayout, @NonNull CardView cardView,
      @NonNull TextView dateCreatedText, @NonNull TextView descriptionText,
      @NonNull TextView infoText, @NonNull PillTextView severityPill,
      @NonNull LinearLayout alertCountHolder, @NonNull PillTextView statusPill,
      @NonNull TextView subtitleText, @NonNull View separator, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull RelativeLayout footerLayout,
      @NonNull Barrier barrier) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.cardView = cardView;
    this.dateCreatedText = dateCreatedText;
    this.descriptionText = descriptionText;
    this.infoText = infoText;
    this.severityPill = severityPill;
    this.alertCountHolder = alertCountHolder;
    this.statusPill = statusPill;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.timeText = timeText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenWithPillsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // The shared id variable lets fourteen checks reuse one error path. A layout missing both
    // date_created_text and footer_layout reports date_created_text, whose break comes first.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.screen_with_pills_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_created_text;
      TextView dateCreatedText = ViewBindings.findChildViewById(rootView, id);
      if (dateCreatedText == null) {
        break missingId;
      }

      id = R.id.card_row_title_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // severity_pill, status_pill and detail_rows_separator are ids DetailRowsBinding also reads,
      // so renaming one in resources affects both bindings.
      id = R.id.severity_pill;
      // The assignment casts to PillTextView. A view with this id of another class throws
      // ClassCastException, which bypasses the missing-view message.
      PillTextView severityPill = ViewBindings.findChildViewById(rootView, id);
      if (severityPill == null) {
        break missingId;
      }

      id = R.id.alert_count_holder;
      LinearLayout alertCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (alertCountHolder == null) {
        break missingId;
      }

      id = R.id.status_pill;
      PillTextView statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.screen_with_pills_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_rows_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.linear_pill_date_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.screen_with_pills_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, reached only after all fourteen children are
      // found.
      return new ScreenWithPillsBinding((ConstraintLayout) rootView, headerLayout, cardView,
          dateCreatedText, descriptionText, infoText, severityPill, alertCountHolder, statusPill,
          subtitleText, separator, timeText, titleText, footerLayout, barrier);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyT").concat(missingId));
  }

  @NonNull
  public static ScreenWithPillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenWithPillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ConstraintLayout root instead of parent, which bind needs;
    // parent, when given, still provides its layout params.
    View root = inflater.inflate(R.layout.screen_with_pills, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
