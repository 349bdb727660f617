/*
 * Binds a LinearLayout-rooted layout with one text view; callers pass an already inflated root to
 * bind, which checks for the text child and wraps both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class LinearTextBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView text;

   private LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
      this.rootView = rootView;
      this.text = text;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LinearTextBinding2 bind(@NonNull View rootView) {
      TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.linear_text2_text);
      if (text == null) {
         // A missing child yields a NullPointerException whose message is the decoded prefix plus
         // the id's full resource name.
         throw new NullPointerException(TextDecoder.decode("jOyhM").concat(rootView.getResources().getResourceName(R.id.linear_text2_text)));
      } else {
         // The root must be a LinearLayout or this cast throws.
         return new LinearTextBinding2((LinearLayout) rootView, text);
      }
   }
}
