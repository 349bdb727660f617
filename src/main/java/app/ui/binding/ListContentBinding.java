/*
 * Resolves a section whose LinearLayout root holds a LinearLayout header, three text views and a
 * RecyclerView. inflate inflates the list content layout and delegates to bind. bind checks the
 * five children in order and either builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ListContentBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout header;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView trailingText;

  public final RecyclerView itemList;

  private ListContentBinding(@NonNull LinearLayout root, @NonNull LinearLayout header,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView trailingText, @NonNull RecyclerView itemList) {
    this.root = root;
    this.header = header;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.trailingText = trailingText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup reassigns id before searching, so the message names only the first gap. If both
    // the header and item_list are missing, only the header is reported.
    missingId: {
      id = R.id.list_content_header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_content_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list_content_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      id = R.id.item_list;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ListContentBinding((LinearLayout) rootView, header, subtitleText, titleText,
          trailingText, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyw").concat(missingId));
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the layout root that bind expects rather
    // than parent. Attaching follows only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
