/*
 * Inflates or binds the screen for adding a status update, keeping its error container, banner
 * text, text input and edit-summary button as fields. inflate builds the tree without attaching
 * through the inflater, adds it to parent on request and calls bind. Unlike the other bindings
 * here, bind looks up all four views first and then checks the results in one test, so a failure
 * message names the layout rather than a single id.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evmelin.android.R;

/**
 * Binding of fragment_status_update_add (com.evmelin.android.ui.incidentdetails.AddStatusUpdateFragment):
 * the error banner, the status update's text and the edit-summary button.
 */
public final class FragmentStatusUpdateAddBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout errorContainer;

  public final TextView statusUpdateAddBannerTextView;

  /**
   * An EditText, so the status update's text is read from this field's editable content.
   */
  public final EditText statusUpdateAddTextView;

  public final Button editSummaryButton;

  private FragmentStatusUpdateAddBinding(LinearLayout rootView, FrameLayout errorContainer,
      TextView statusUpdateAddBannerTextView, EditText statusUpdateAddTextView, Button editSummaryButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.statusUpdateAddBannerTextView = statusUpdateAddBannerTextView;
    this.statusUpdateAddTextView = statusUpdateAddTextView;
    this.editSummaryButton = editSummaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStatusUpdateAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_status_update_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStatusUpdateAddBinding bind(View rootView) {
    // All four lookups run before any check, each searching below rootView, so no lookup is
    // skipped when an earlier one fails.
    FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.error_container);
    TextView banner = ViewBindings.findChildViewById(rootView, R.id.status_update_add_banner_text_view);
    EditText text = ViewBindings.findChildViewById(rootView, R.id.status_update_add_text_view);
    Button editSummary = ViewBindings.findChildViewById(rootView, R.id.edit_summary_button);
    if (errorContainer == null || banner == null || text == null) {
      // The message names only fragment_status_update_add, so the view that was missing has to be
      // found by checking the layout.
      throw new NullPointerException("Missing required view in fragment_status_update_add");
    }
    // The root must be a LinearLayout; another type fails here with ClassCastException after the
    // check passed.
    return new FragmentStatusUpdateAddBinding((LinearLayout) rootView, errorContainer, banner, text, editSummary);
  }
}
