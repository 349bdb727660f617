/*
 * Binds a LinearLayout-rooted layout that combines a button, a ConstraintLayout container, a
 * progress bar, a text view and a CustomViewPager. inflate creates it detached, attaches it when
 * asked, and hands it to bind. bind resolves the five children in order and builds the holder, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.CustomViewPager;

import app.R;
import app.strings.TextDecoder;

public final class PagerLoadingBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button button;

   /**
    * Resolved from the app_bar id and typed as ConstraintLayout, so the view carrying that id in
    * this layout must be a ConstraintLayout or the typed assignment throws a ClassCastException.
    */
   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final ProgressBar progress;

   @NonNull
   public final TextView text;

   @NonNull
   public final CustomViewPager pager;

   private PagerLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull ConstraintLayout container, @NonNull ProgressBar progress, @NonNull TextView text, @NonNull CustomViewPager pager) {
      this.rootView = rootView;
      this.button = button;
      this.container = container;
      this.progress = progress;
      this.text = text;
      this.pager = pager;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PagerLoadingBinding bind(@NonNull View rootView) {
      // Each lookup uses the same decoded prefix in its failure message; the appended resource
      // name identifies which child is missing.
      Button button = ViewBindings.<Button>findChildViewById(rootView, R.id.button);
      if (button == null) {
         throw new NullPointerException(TextDecoder.decode("jOyF").concat(rootView.getResources().getResourceName(R.id.button)));
      } else {
         ConstraintLayout container = ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.app_bar);
         if (container == null) {
            throw new NullPointerException(TextDecoder.decode("jOyF").concat(rootView.getResources().getResourceName(R.id.app_bar)));
         } else {
            ProgressBar progress = ViewBindings.<ProgressBar>findChildViewById(rootView, R.id.pager_loading_progress);
            if (progress == null) {
               throw new NullPointerException(TextDecoder.decode("jOyF").concat(rootView.getResources().getResourceName(R.id.pager_loading_progress)));
            } else {
               TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.pager_loading_text);
               if (text == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyF").concat(rootView.getResources().getResourceName(R.id.pager_loading_text)));
               } else {
                  // The pager is looked up under view_pager and typed as CustomViewPager, so a
                  // view of any other type at that id fails this assignment.
                  CustomViewPager pager = ViewBindings.<CustomViewPager>findChildViewById(rootView, R.id.view_pager);
                  if (pager == null) {
                     throw new NullPointerException(TextDecoder.decode("jOyF").concat(rootView.getResources().getResourceName(R.id.view_pager)));
                  } else {
                     // Reached only when all five children exist; the root must be a LinearLayout
                     // for this cast to succeed.
                     return new PagerLoadingBinding((LinearLayout) rootView, button, container, progress, text, pager);
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated against the parent but left unattached, so bind receives the layout's own root; a
      // true attachToParent requires a non-null parent.
      View view = inflater.inflate(R.layout.pager_loading, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
