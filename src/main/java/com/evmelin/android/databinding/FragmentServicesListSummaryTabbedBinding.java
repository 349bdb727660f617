/*
 * Inflates or binds the services summary screen and keeps its intro text, its learn-more link, its
 * tab strip and its pager as fields. inflate creates the tree with parent used only for layout
 * params, adds it on request and calls bind. bind looks the four ids up in order and either builds
 * the binding or throws, naming the first id that was not found.
 */
package com.evmelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evmelin.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_services_list_summary_tabbed (ServicesListSummaryTabbedFragment): the intro
 * text and learn-more link, the tabs and the pager of service lists.
 */
public final class FragmentServicesListSummaryTabbedBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button, so any click handling is set on a TextView.
   */
  public final TextView servicesLearnButton;

  public final TextView servicesListIntroDescriptionText;

  public final TabLayout servicesListTabLayout;

  public final ViewPager servicesListViewPager;

  private FragmentServicesListSummaryTabbedBinding(LinearLayout rootView, TextView servicesLearnButton,
      TextView servicesListIntroDescriptionText, TabLayout servicesListTabLayout,
      ViewPager servicesListViewPager) {
    this.rootView = rootView;
    this.servicesLearnButton = servicesLearnButton;
    this.servicesListIntroDescriptionText = servicesListIntroDescriptionText;
    this.servicesListTabLayout = servicesListTabLayout;
    this.servicesListViewPager = servicesListViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentServicesListSummaryTabbedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching through the inflater means the view returned is the layout's own root, which
    // bind expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_services_list_summary_tabbed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentServicesListSummaryTabbedBinding bind(View rootView) {
    int id;
    // Any break leaves the block with id set to the view that failed; later ids are not looked up
    // once one is absent.
    missingId: {
      id = R.id.services_learn_button;
      TextView servicesLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (servicesLearnButton == null) {
        break missingId;
      }

      id = R.id.services_list_intro_description_text;
      TextView servicesListIntroDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (servicesListIntroDescriptionText == null) {
        break missingId;
      }

      // The tabs and the pager are separate lookups, so a layout that keeps the tabs but drops the
      // pager fails with id/services_list_view_pager.
      id = R.id.services_list_tab_layout;
      TabLayout servicesListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesListTabLayout == null) {
        break missingId;
      }

      id = R.id.services_list_view_pager;
      ViewPager servicesListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (servicesListViewPager == null) {
        break missingId;
      }

      // Every child exists here; a root that is not a LinearLayout fails with ClassCastException
      // instead of the missing view message.
      return new FragmentServicesListSummaryTabbedBinding((LinearLayout) rootView, servicesLearnButton,
          servicesListIntroDescriptionText, servicesListTabLayout, servicesListViewPager);
    }
    // The local String may share the name missingId with the block label above, because Java keeps
    // labels and variables in separate namespaces; the String holds the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
