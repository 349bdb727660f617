/*
 * Binds the tabs_swipe layout: a ConstraintLayout root, also exposed as container. It holds a
 * PDSwipeRefreshLayout, a TabLayout, a ViewPager2 and a count TextView. Here the refresh layout is
 * a child found by id, not the root. Inflate defers to bind, which looks up the four children in
 * order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout container;

  private TabsSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSwipeRefreshLayout refreshLayout, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager, @NonNull TextView countText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabs = tabs;
    this.pager = pager;
    this.countText = countText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent yields layout params only; addView attaches when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tabs_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsSwipeBinding bind(@NonNull View rootView) {
    int missingId;
    // Any null lookup records its id and breaks out here; the root cast for container is only
    // reached after all four lookups succeed.
    missingId: {
      // The refresh layout is searched among descendants, so it must sit below the
      // ConstraintLayout root.
      PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.tabs_swipe_refresh_layout);
      if (refreshLayout == null) {
        missingId = R.id.tabs_swipe_refresh_layout;
        break missingId;
      }

      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs_swipe_tabs);
      if (tabs == null) {
        missingId = R.id.tabs_swipe_tabs;
        break missingId;
      }

      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.tabs_swipe_pager);
      if (pager == null) {
        missingId = R.id.tabs_swipe_pager;
        break missingId;
      }

      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tabs_swipe_count_text);
      if (countText == null) {
        missingId = R.id.tabs_swipe_count_text;
        break missingId;
      }

      // container and rootView are the same object, so getRoot and container are interchangeable.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TabsSwipeBinding((ConstraintLayout) rootView, refreshLayout, tabs, pager,
          countText, container);
    }
    // The decoded prefix is followed by the package:type/entry name of the missing id.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException(TextDecoder.decode("jOyN").concat(resourceName));
  }
}
