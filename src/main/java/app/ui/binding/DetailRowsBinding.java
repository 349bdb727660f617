/*
 * Wraps an already inflated tree, whose root is a LinearLayout, in eleven typed view references.
 * There is no inflate method, so callers inflate or include the layout themselves and pass its
 * root to bind. bind checks the ids in the order the fields are declared, and the first absent one
 * aborts with an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PillTextView;

import app.R;
import app.strings.TextDecoder;

public final class DetailRowsBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView header;

  public final TextView subheader;

  public final TextView descriptionLabel;

  public final TextView description;

  public final TextView severityText;

  public final PillTextView severityPill;

  public final TextView statusText;

  public final LinearLayout statusLayout;

  public final PillTextView statusPill;

  public final TextView summaryText;

  public final View separator;

  /**
   * bind, the sole caller, passes only references it has already checked against null, so none of
   * the public fields is ever null.
   */
  private DetailRowsBinding(@NonNull LinearLayout root, @NonNull TextView header,
      @NonNull TextView subheader, @NonNull TextView descriptionLabel,
      @NonNull TextView description, @NonNull TextView severityText,
      @NonNull PillTextView severityPill, @NonNull TextView statusText,
      @NonNull LinearLayout statusLayout, @NonNull PillTextView statusPill,
      @NonNull TextView summaryText, @NonNull View separator) {
    this.root = root;
    this.header = header;
    this.subheader = subheader;
    this.descriptionLabel = descriptionLabel;
    this.description = description;
    this.severityText = severityText;
    this.severityPill = severityPill;
    this.statusText = statusText;
    this.statusLayout = statusLayout;
    this.statusPill = statusPill;
    this.summaryText = summaryText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailRowsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips construction and lands on the error path with id still set
    // to the lookup that failed. For example, a missing severity_text leaves id at
    // R.id.severity_text even though the four earlier lookups succeeded.
    missingId: {
      id = R.id.detail_rows_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.detail_rows_subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.card_item3_subtitle_text;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.severity_text;
      TextView severityText = ViewBindings.findChildViewById(rootView, id);
      if (severityText == null) {
        break missingId;
      }

      id = R.id.severity_pill;
      PillTextView severityPill = ViewBindings.findChildViewById(rootView, id);
      if (severityPill == null) {
        break missingId;
      }

      id = R.id.detail_rows_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      // Like the pills, statusLayout is typed by the assignment. A view with this id that is not a
      // LinearLayout throws ClassCastException here rather than taking the missing-view path.
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_pill;
      PillTextView statusPill = ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.detail_rows_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout then fails
      // with ClassCastException.
      return new DetailRowsBinding((LinearLayout) rootView, header, subheader, descriptionLabel,
          description, severityText, severityPill, statusText, statusLayout, statusPill,
          summaryText, separator);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is joined to the
    // decoded prefix to form the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyhS").concat(missingId));
  }
}
