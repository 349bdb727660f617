/*
 * Binds the list_screen layout, a FrameLayout root containing a RecyclerView list, title and
 * subtitle TextViews, a ProgressBar and a LinearLayout footer. Only the three-argument inflate
 * exists, so callers always choose a parent, possibly null, and an attach flag. Inflation and
 * direct binding both end in bind, which demands all five children. If any is missing, bind throws
 * a NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout footer;

  private ListScreenBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ProgressBar progress,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
    this.progress = progress;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the root parent-typed layout
    // params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int missingId;
    // A missing child sets missingId and breaks here, skipping all later lookups.
    missingId: {
      // Order is list, title, subtitle, progress, footer; if, for example, both title and footer
      // are absent, only list_screen_title is reported.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_screen_list);
      if (list == null) {
        missingId = R.id.list_screen_list;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.list_screen_title);
      if (title == null) {
        missingId = R.id.list_screen_title;
        break missingId;
      }

      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.list_screen_subtitle);
      if (subtitle == null) {
        missingId = R.id.list_screen_subtitle;
        break missingId;
      }

      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.list_screen_progress);
      if (progress == null) {
        missingId = R.id.list_screen_progress;
        break missingId;
      }

      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list_screen_footer);
      if (footer == null) {
        missingId = R.id.list_screen_footer;
        break missingId;
      }

      // Each found view is cast to its field type before this point, so a view of the wrong class
      // fails with ClassCastException rather than the NullPointerException below.
      return new ListScreenBinding((FrameLayout) rootView, list, title, subtitle, progress, footer);
    }
    // The full resource name of the first missing id is appended to the decoded prefix.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOy5").concat(resourceName));
  }
}
