/*
 * Gives typed access to two text views, a footer, a button and an image inside a ScrollView root.
 * inflate builds the tree from scroll_text and forwards it to bind. bind looks up five ids in
 * order and builds the holder once all are found, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ScrollTextBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView content;

  public final Button button;

  public final TextView footer;

  public final ImageView image;

  public final TextView title;

  private ScrollTextBinding(ScrollView rootView, TextView content, Button button, TextView footer,
      ImageView image, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.button = button;
    this.footer = footer;
    this.image = image;
    this.title = title;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation. The view is attached by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  public static ScrollTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollTextBinding bind(View rootView) {
    int id;
    missingId: {
      // content is found under linear_form_header_text, an id without this layout's prefix, so it
      // follows whatever view the layout gives that id.
      id = R.id.linear_form_header_text;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scroll_text_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scroll_text_footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.scroll_text_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Likewise, title comes from linear_form_footer_text rather than an id named for a title.
      id = R.id.linear_form_footer_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all five children are found.
      return new ScrollTextBinding((ScrollView) rootView, content, button, footer, image, title);
    }
    // The message names the missing id after a decoded prefix.
    throw new NullPointerException(TextDecoder.decode("jOyo").concat(rootView.getResources().getResourceName(id)));
  }
}
