/*
 * Binds three rows of icons and texts that the linear_rows layout adds directly into an existing
 * parent. Because the layout can be merged into any parent, the root is typed as a plain View and
 * is never cast. inflate fills parent and then binds parent itself. bind searches the root for
 * eight ids in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearRowsBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever view was passed to bind, and for inflate
   * that is parent.
   */
  private final View rootView;

  public final LinearLayout firstRow;

  public final TextView firstText;

  public final ImageView secondIcon;

  public final LinearLayout secondRow;

  public final ImageView thirdIcon;

  public final TextView thirdText;

  public final LinearLayout thirdRow;

  public final TextView thirdValue;

  private LinearRowsBinding(View rootView, LinearLayout firstRow, TextView firstText,
      ImageView secondIcon, LinearLayout secondRow, ImageView thirdIcon, TextView thirdText,
      LinearLayout thirdRow, TextView thirdValue) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondRow = secondRow;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
    this.thirdRow = thirdRow;
    this.thirdValue = thirdValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag. The two-argument inflate attaches the layout to parent, and bind then
   * runs on parent, so the binding's root is parent rather than a new view. A null parent throws
   * at once with a decoded message instead of inflating.
   */
  public static LinearRowsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(TextDecoder.decode("jOyhb"));
    }
    inflater.inflate(R.layout.linear_rows, parent);
    return bind(parent);
  }

  public static LinearRowsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.linear_rows_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The second row is found under the details id, not an id named after the row, so this
      // lookup follows that id.
      id = R.id.details;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.linear_rows_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // rootView is passed uncast, so this succeeds for any View that contains all eight children.
      return new LinearRowsBinding(rootView, firstRow, firstText, secondIcon, secondRow, thirdIcon, thirdText, thirdRow, thirdValue);
    }
    // The message gives a decoded prefix and the resource name of the id still held in id.
    throw new NullPointerException(TextDecoder.decode("jOyh9").concat(rootView.getResources().getResourceName(id)));
  }
}
