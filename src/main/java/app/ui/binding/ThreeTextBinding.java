/*
 * Binds a LinearLayout-rooted layout holding three text views. inflate creates it detached,
 * optionally adds it to the parent, then calls bind. bind resolves text1, text2 and text3 in that
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ThreeTextBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView text1;

   @NonNull
   public final TextView text2;

   @NonNull
   public final TextView text3;

   private ThreeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
      this.rootView = rootView;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ThreeTextBinding bind(@NonNull View rootView) {
      // The ids carry the three_text prefix, so only views declared with those ids match; a
      // missing text2 stops the method before text3 is checked.
      TextView text1 = ViewBindings.<TextView>findChildViewById(rootView, R.id.three_text_text1);
      if (text1 == null) {
         throw new NullPointerException(TextDecoder.decode("jOyh6").concat(rootView.getResources().getResourceName(R.id.three_text_text1)));
      } else {
         TextView text2 = ViewBindings.<TextView>findChildViewById(rootView, R.id.three_text_text2);
         if (text2 == null) {
            throw new NullPointerException(TextDecoder.decode("jOyh6").concat(rootView.getResources().getResourceName(R.id.three_text_text2)));
         } else {
            TextView text3 = ViewBindings.<TextView>findChildViewById(rootView, R.id.three_text_text3);
            if (text3 == null) {
               throw new NullPointerException(TextDecoder.decode("jOyh6").concat(rootView.getResources().getResourceName(R.id.three_text_text3)));
            } else {
               // Reached only with all three children found; the root must be a LinearLayout or
               // the cast throws.
               return new ThreeTextBinding((LinearLayout) rootView, text1, text2, text3);
            }
         }
      }
   }

   @NonNull
   public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so inflate returns the LinearLayout root itself rather than the
      // parent.
      View view = inflater.inflate(R.layout.three_text, parent, false);
      if (attachToParent) {
         // Runs only when requested, and then the parent must be non-null.
         parent.addView(view);
      }

      return bind(view);
   }
}
