/*
 * Holds typed references to the header, subheader, three rows and four labels of a layout rooted
 * in a CoordinatorLayout. inflate builds the view tree from coordinator_list and passes the root
 * to bind. bind looks up nine children by id in the same order as the fields and fails on the
 * first one it cannot find. The holder keeps only these references and has no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CoordinatorListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TextView header;

  public final TextView label1;

  public final LinearLayout row1;

  public final TextView label2;

  public final LinearLayout row2;

  public final TextView label3;

  public final TextView label4;

  public final LinearLayout row3;

  public final TextView subheader;

  private CoordinatorListBinding(CoordinatorLayout rootView, TextView header, TextView label1,
      LinearLayout row1, TextView label2, LinearLayout row2, TextView label3, TextView label4,
      LinearLayout row3, TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.label1 = label1;
    this.row1 = row1;
    this.label2 = label2;
    this.row2 = row2;
    this.label3 = label3;
    this.label4 = label4;
    this.row3 = row3;
    this.subheader = subheader;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so parent only supplies layout params. It then adds the view itself
   * when attachToParent is true, which needs a non-null parent. The binding's root is always the
   * newly inflated view.
   */
  public static CoordinatorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before every lookup, id is set to the id being searched for, so after a break it still names
   * the missing view. For example, if row2 is absent, the message names row2 even though header,
   * label1, row1 and label2 were found.
   */
  public static CoordinatorListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root that is not a
      // CoordinatorLayout therefore fails with ClassCastException rather than with the
      // missing-view exception.
      return new CoordinatorListBinding((CoordinatorLayout) rootView, header, label1, row1, label2, row2, label3, label4, row3, subheader);
    }
    // Built from a decoded prefix plus the full resource name of the id left in id.
    throw new NullPointerException(TextDecoder.decode("jOyhx").concat(rootView.getResources().getResourceName(id)));
  }
}
