/*
 * Inflates or binds the add responder screen's layout, keeping its tab strip and its pager as
 * fields. inflate creates the views without attaching them through the inflater, adds the root to
 * parent only on request, and passes that root to bind. bind finds the tab layout, then the pager,
 * and either builds the binding or throws with the name of the first id it missed.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.evmelin.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_add_responder_list (com.evmelin.android.ui.incidentdetails.addresponder.AddResponderTabbedFragment):
 * the tabs over the pages of responders to add.
 */
public final class FragmentAddResponderListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  private FragmentAddResponderListBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddResponderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root's layout params; attaching is left to the
    // check below, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_add_responder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddResponderListBinding bind(View rootView) {
    int id;
    missingId: {
      // The field names drop the prefix the ids carry: tabLayout is found under
      // add_responder_tab_layout and viewPager under add_responder_view_pager, so renaming an id
      // in the layout means changing these lookups.
      id = R.id.add_responder_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.add_responder_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // succeeded.
      return new FragmentAddResponderListBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
