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

import app.strings.TextDecoder;

/**
 * Binds a ConstraintLayout root with toolbar, tab, pager and refresh views. Two included layouts
 * are exposed as their own bindings, header and footer.
 */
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

   @NonNull
   public final ViewStub stub;

   @NonNull
   public final DetailRowsBinding header;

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
      // Lookups stop at the first missing view and throw a NullPointerException with a decoded
      // prefix and that id's resource name.
      Barrier barrier = ViewBindings.<Barrier>findChildViewById(rootView, 2131362019);
      if (barrier == null) {
         throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362019)));
      } else {
         ViewStub stub = ViewBindings.<ViewStub>findChildViewById(rootView, 2131362020);
         if (stub == null) {
            throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362020)));
         } else {
            CollapsingToolbarLayout toolbar = ViewBindings.<CollapsingToolbarLayout>findChildViewById(rootView, 2131362187);
            if (toolbar == null) {
               throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362187)));
            } else {
               AppBarLayout appBar = ViewBindings.<AppBarLayout>findChildViewById(rootView, 2131362428);
               if (appBar == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362428)));
               } else {
                  // Root of an included layout, bound through its own binding
                  View includedView = ViewBindings.findChildViewById(rootView, 2131362471);
                  if (includedView == null) {
                     throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362471)));
                  } else {
                     // The included layout is bound here, before the remaining lookups. Anything
                     // its bind throws therefore propagates out of this method before the rest of
                     // this layout is checked.
                     DetailRowsBinding header = DetailRowsBinding.bind(includedView);
                     PDSwipeRefreshLayout swipeRefresh = ViewBindings.<PDSwipeRefreshLayout>findChildViewById(rootView, 2131362970);
                     if (swipeRefresh == null) {
                        throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362970)));
                     } else {
                        View emptyView = ViewBindings.findChildViewById(rootView, 2131362973);
                        if (emptyView == null) {
                           throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362973)));
                        } else {
                           // The local is reused for the second included root. Reassigning it does
                           // not affect header, which was built from the first.
                           includedView = ViewBindings.findChildViewById(rootView, 2131362974);
                           if (includedView == null) {
                              throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(2131362974)));
                           } else {
                              ButtonRowBinding footer = ButtonRowBinding.bind(includedView);
                              FrameLayout frame = ViewBindings.<FrameLayout>findChildViewById(rootView, 2131363290);
                              if (frame == null) {
                                 throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                    2131363290)));
                              } else {
                                 TabLayout tabLayout = ViewBindings.<TabLayout>findChildViewById(rootView, 2131363291);
                                 if (tabLayout == null) {
                                    throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                       2131363291)));
                                 } else {
                                    ViewPager viewPager = ViewBindings.<ViewPager>findChildViewById(rootView, 2131363424);
                                    if (viewPager == null) {
                                       throw new NullPointerException(TextDecoder.decode("jOyS").concat(rootView.getResources().getResourceName(
                                          2131363424)));
                                    } else {
                                       // The root is cast to ConstraintLayout only after every
                                       // lookup and both nested binds have succeeded.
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
      // Inflated unattached so a given parent only supplies layout parameters. Attaching requires
      // a non-null parent, and bind runs after the view is added.
      View view = inflater.inflate(2131558825, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
