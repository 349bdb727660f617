/*
 * Binds the tab_pager layout, a LinearLayout holding a TabLayout and a CustomViewPager. inflate
 * builds the tree, and bind resolves the tab layout and then the pager. bind returns a holder or
 * throws a NullPointerException naming the first absent id. Nothing here links the tabs to the
 * pager; callers do that.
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

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.ui.common.widget.CustomViewPager;

import app.strings.TextDecoder;

public final class TabPagerBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private TabPagerBinding4(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters during inflation; when attachToParent is true it must
   * be non-null because the view is added to it.
   */
  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // view_pager is checked second, so when both ids are absent the message names tab_layout.
      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException.
      return new TabPagerBinding4((LinearLayout) rootView, tabLayout, viewPager);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The decoded prefix is followed by a resource name in the form package:id/view_pager or
    // package:id/tab_layout.
    throw new NullPointerException(TextDecoder.decode("jOyhA").concat(resourceName));
  }
}
