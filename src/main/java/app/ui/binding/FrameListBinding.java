/*
 * Binds the views of a list screen rooted in a FrameLayout: a content LinearLayout, a
 * RecyclerView, a ProgressBar and three text views, one of them for an empty state. inflate
 * inflates frame_list and forwards the root to bind. bind resolves six ids in order and either
 * builds the holder or throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class FrameListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout contentLayout;

  public final TextView emptyText;

  public final ProgressBar progress;

  public final TextView status;

  public final RecyclerView list;

  public final TextView title;

  private FrameListBinding(FrameLayout rootView, LinearLayout contentLayout, TextView emptyText,
      ProgressBar progress, TextView status, RecyclerView list, TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.progress = progress;
    this.status = status;
    this.list = list;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation. The view is added to parent only when
   * attachToParent is true, and then parent must be non-null.
   */
  public static FrameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some ids carry a frame_list_ prefix and others, such as empty_text, status and list, do not.
   * Each lookup uses exactly the id written here, so renaming an id in the layout needs the same
   * rename here, or R.id will not resolve.
   */
  public static FrameListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.frame_list_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.frame_list_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.frame_list_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, so missing children are reported before a wrong root
      // type is.
      return new FrameListBinding((FrameLayout) rootView, contentLayout, emptyText, progress, status, list, title);
    }
    // The message names the first id that was missing, after a decoded prefix.
    throw new NullPointerException(TextDecoder.decode("jOyhf").concat(rootView.getResources().getResourceName(id)));
  }
}
