/*
 * Binds a pager screen rooted at a ConstraintLayout. It holds a barrier, a view stub, an app bar
 * with a collapsing toolbar, a swipe-refresh layout, an empty-state view, a frame, a tab layout
 * and a view pager, plus two included sub-layouts exposed through their own bindings. bind
 * resolves these eleven children one at a time, and the first absent id aborts with a
 * NullPointerException naming it. inflate creates the screen detached, optionally adds it to the
 * parent, and then binds it, so the nested header and footer bindings are built in the same pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class MainPagerBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Barrier barrier;

   @NonNull
   public final CollapsingToolbarLayout toolbar;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final ViewPager viewPager;

   @NonNull
   public final PDSwipeRefreshLayout swipeRefresh;

   @NonNull
   public final View emptyView;

   @NonNull
   public final TabLayout tabLayout;

   /**
    * Holds the ViewStub as found at bind time; bind itself does not inflate it.
    */
   @NonNull
   public final ViewStub stub;

   /**
    * Nested binding for the header include, built by DetailRowsBinding.bind from the view found
    * under main_pager_header.
    */
   @NonNull
   public final DetailRowsBinding header;

   /**
    * Nested binding for the footer include, built by ButtonRowBinding.bind from the view found
    * under main_pager_footer.
    */
   @NonNull
   public final ButtonRowBinding footer;

   @NonNull
   public final AppBarLayout appBar;

   /**
    * Parameter order follows the lookup order in bind, not the field declaration order.
    */
   private MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ViewStub stub, @NonNull CollapsingToolbarLayout toolbar, @NonNull AppBarLayout appBar, @NonNull DetailRowsBinding header, @NonNull PDSwipeRefreshLayout swipeRefresh, @NonNull View emptyView, @NonNull ButtonRowBinding footer, @NonNull FrameLayout frame, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.stub = stub;
      this.toolbar = toolbar;
      this.appBar = appBar;
      this.header = header;
      this.swipeRefresh = swipeRefresh;
      this.emptyView = emptyView;
      this.footer = footer;
      this.frame = frame;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MainPagerBinding bind(@NonNull View rootView) {
      // Lookups run in a fixed order starting with the barrier. Every failure uses the same
      // decoded prefix, so only the appended resource name tells the failures apart.
      Barrier barrier = ViewBindings.<Barrier>findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
         throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.barrier)));
      } else {
         ViewStub stub = ViewBindings.<ViewStub>findChildViewById(rootView, R.id.stub);
         if (stub == null) {
            throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.stub)));
         } else {
            CollapsingToolbarLayout toolbar = ViewBindings.<CollapsingToolbarLayout>findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
               throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.toolbar)));
            } else {
               AppBarLayout appBar = ViewBindings.<AppBarLayout>findChildViewById(rootView, R.id.app_bar);
               if (appBar == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.app_bar)));
               } else {
                  // Root of an included layout, bound through its own binding
                  View includedView = ViewBindings.findChildViewById(rootView, R.id.main_pager_header);
                  // Only the include's root is checked here; whether its own children exist is
                  // left to the nested bind call on the next step.
                  if (includedView == null) {
                     throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.main_pager_header)));
                  } else {
                     // The header is bound before the remaining lookups, so anything
                     // DetailRowsBinding.bind throws surfaces before later ids in this screen are
                     // checked.
                     DetailRowsBinding header = DetailRowsBinding.bind(includedView);
                     PDSwipeRefreshLayout swipeRefresh = ViewBindings.<PDSwipeRefreshLayout>findChildViewById(rootView, R.id.refresh_layout);
                     if (swipeRefresh == null) {
                        throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.refresh_layout)));
                     } else {
                        View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
                        if (emptyView == null) {
                           throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.empty_view)));
                        } else {
                           // The same local is reused for the second include; the header binding
                           // was already built from the first value, so reassigning it does not
                           // affect the header.
                           includedView = ViewBindings.findChildViewById(rootView, R.id.main_pager_footer);
                           if (includedView == null) {
                              throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(R.id.main_pager_footer)));
                           } else {
                              // Same pattern as the header: the footer include must exist, and
                              // then its own binding resolves its children.
                              ButtonRowBinding footer = ButtonRowBinding.bind(includedView);
                              FrameLayout frame = ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.main_pager_frame);
                              if (frame == null) {
                                 throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                    R.id.main_pager_frame)));
                              } else {
                                 TabLayout tabLayout = ViewBindings.<TabLayout>findChildViewById(rootView, R.id.tab_layout);
                                 if (tabLayout == null) {
                                    throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                       R.id.tab_layout)));
                                 } else {
                                    // The view pager lookup comes last. If only view_pager is
                                    // missing, all earlier views and both nested bindings are
                                    // built and then discarded when this throws.
                                    ViewPager viewPager = ViewBindings.<ViewPager>findChildViewById(rootView, R.id.view_pager);
                                    if (viewPager == null) {
                                       throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                          R.id.view_pager)));
                                    } else {
                                       // The ConstraintLayout cast happens only after every child
                                       // is found, so a wrong root type shows up as a
                                       // ClassCastException only for layouts that contain all the
                                       // ids.
                                       return new MainPagerBinding((ConstraintLayout) rootView, barrier, stub, toolbar, appBar, header, swipeRefresh, emptyView, footer, frame, tabLayout, viewPager);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static MainPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Detached inflate followed by an optional addView; a true attachToParent needs a non-null
      // parent.
      View view = inflater.inflate(R.layout.main_pager, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
