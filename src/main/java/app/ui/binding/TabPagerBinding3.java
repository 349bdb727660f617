/*
 * Binds the tab_pager3 layout: a ConstraintLayout root with a TabLayout tabs and a ViewPager
 * pager. Inflate and direct binding both end in bind, which requires both children. If either is
 * missing, bind throws a NullPointerException naming the first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager pager;

  private TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false plus explicit addView keeps the parent's layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    int missingId;
    // A missing child stores its id and breaks to the throw; tabs is looked up before pager, so it
    // is reported first.
    missingId: {
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_pager3_tabs);
      if (tabs == null) {
        missingId = R.id.tab_pager3_tabs;
        break missingId;
      }

      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.tab_pager3_pager);
      if (pager == null) {
        missingId = R.id.tab_pager3_pager;
        break missingId;
      }

      // Views of an unexpected class fail at their casts with ClassCastException before reaching
      // this constructor.
      return new TabPagerBinding3((ConstraintLayout) rootView, tabs, pager);
    }
    // The full resource name of the missing id follows the decoded prefix in the message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyG").concat(resourceName));
  }
}
