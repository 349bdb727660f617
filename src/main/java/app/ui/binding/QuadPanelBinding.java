/*
 * Binds the quad_panel layout: three nested IconTextBinding items, four plain cell views, and the
 * root LinearLayout, which also serves as footerLayout. inflate creates the tree, attaching it
 * only if asked. bind resolves each id in order and passes the three item views to
 * IconTextBinding.bind. The first unresolved id ends binding with a NullPointerException whose
 * message ends with that id's resource name. The cells are held as plain View, so callers get no
 * methods specific to a subclass.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.TextDecoder;

public final class QuadPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cellFour;

  @NonNull
  public final View cellOne;

  @NonNull
  public final View cellThree;

  @NonNull
  public final View cellTwo;

  /**
   * Same object as getRoot; bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final IconTextBinding itemOne;

  @NonNull
  public final IconTextBinding itemThree;

  @NonNull
  public final IconTextBinding itemTwo;

  private QuadPanelBinding(@NonNull LinearLayout rootView, @NonNull IconTextBinding itemOne,
      @NonNull IconTextBinding itemTwo, @NonNull IconTextBinding itemThree,
      @NonNull LinearLayout footerLayout, @NonNull View cellFour, @NonNull View cellOne,
      @NonNull View cellThree, @NonNull View cellTwo) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.footerLayout = footerLayout;
    this.cellFour = cellFour;
    this.cellOne = cellOne;
    this.cellThree = cellThree;
    this.cellTwo = cellTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so layout attributes on the root element are not
   * turned into layout parameters until the caller adds the view somewhere.
   */
  @NonNull
  public static QuadPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout parameters. attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.quad_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadPanelBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the error after a break names the view that was not found.
    int id;
    missingId: {
      id = R.id.item_one;
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // The found view is handed to IconTextBinding.bind, and anything that method throws
      // propagates out of this method unchanged.
      IconTextBinding binding_itemOne = IconTextBinding.bind(itemOne);

      id = R.id.item_two;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      IconTextBinding binding_itemTwo = IconTextBinding.bind(itemTwo);

      id = R.id.item_three;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      IconTextBinding binding_itemThree = IconTextBinding.bind(itemThree);

      // The cast comes after the three item lookups, so a root that is not a LinearLayout passes
      // those lookups and then fails here with ClassCastException.
      LinearLayout footerLayout = (LinearLayout) rootView;
      // The cells are checked in the order four, one, three, two. With cells one and two both
      // absent, the message names quad_cell_one.
      id = R.id.quad_cell_four;
      View cellFour = ViewBindings.findChildViewById(rootView, id);
      if (cellFour == null) {
        break missingId;
      }

      id = R.id.quad_cell_one;
      View cellOne = ViewBindings.findChildViewById(rootView, id);
      if (cellOne == null) {
        break missingId;
      }

      id = R.id.quad_cell_three;
      View cellThree = ViewBindings.findChildViewById(rootView, id);
      if (cellThree == null) {
        break missingId;
      }

      id = R.id.quad_cell_two;
      View cellTwo = ViewBindings.findChildViewById(rootView, id);
      if (cellTwo == null) {
        break missingId;
      }

      return new QuadPanelBinding((LinearLayout) rootView, binding_itemOne, binding_itemTwo,
          binding_itemThree, footerLayout, cellFour, cellOne, cellThree, cellTwo);
    }
    // For example, if item_two is absent, id equals R.id.item_two and the message ends with its
    // full name in the form package:id/item_two.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextDecoder.decode("jOyv").concat(resourceName));
  }
}
