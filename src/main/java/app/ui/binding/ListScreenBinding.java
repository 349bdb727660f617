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

import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A FrameLayout root with five required children; bind throws if any one of them is absent.
 */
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
    // Inflated detached so the parent only supplies layout params; attaching needs a non-null
    // parent.
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int missingId;
    // Checks run list, title, subtitle, progress, footer; the first one missing stops the rest and
    // is the only id named in the message.
    missingId: {
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131361869);
      if (list == null) {
        missingId = 2131361869;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131361871);
      if (title == null) {
        missingId = 2131361871;
        break missingId;
      }

      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131361872);
      if (subtitle == null) {
        missingId = 2131361872;
        break missingId;
      }

      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131361997);
      if (progress == null) {
        missingId = 2131361997;
        break missingId;
      }

      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362769);
      if (footer == null) {
        missingId = 2131362769;
        break missingId;
      }

      // The root cast comes last, so a non-FrameLayout root is only noticed after all five lookups
      // succeed.
      return new ListScreenBinding((FrameLayout) rootView, list, title, subtitle, progress, footer);
    }
    // The message is the decoded prefix followed by the resource name of the id that failed.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOy5").concat(resourceName));
  }
}
