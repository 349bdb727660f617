/*
 * Binds the scroll_form layout: a ScrollView root containing an image, a title, a subtitle, an
 * EditText and a submit button. inflate builds the tree and has an overload that takes no parent.
 * bind casts the root first, then resolves five child ids in order. The root is stored twice, as
 * rootView and as scrollView. If any id resolves to null, binding stops and a NullPointerException
 * names that resource.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class ScrollFormBinding3 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as getRoot; bind puts the one cast root into both fields.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ScrollFormBinding3(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull Button submitButton, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull EditText inputField, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attaching, so layout attributes on the root element are not applied
   * until the caller adds the view.
   */
  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a ScrollView fails with
      // ClassCastException before any id is checked.
      ScrollView rootScrollView = (ScrollView) rootView;

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Lookup order is submit, image, title, input, subtitle. With input_field and subtitle_view
      // both absent, input_field is reported.
      id = R.id.form_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootScrollView and the cast rootView are the same reference, and the constructor receives
      // it in both slots.
      return new ScrollFormBinding3((ScrollView) rootView, rootScrollView, submitButton, imageView,
          titleView, inputField, subtitleView);
    }
    // For example, a layout without submit_button yields a message ending in its full name, in the
    // form package:id/submit_button.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyV").concat(resourceName));
  }
}
