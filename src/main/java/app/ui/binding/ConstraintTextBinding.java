/*
 * Binds a ConstraintLayout-rooted layout holding a single text view. inflate delegates to
 * inflateInto with no parent, inflateInto creates the view, and bind resolves the one child,
 * failing with a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ConstraintTextBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView text;

   private ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
      this.rootView = rootView;
      this.text = text;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ConstraintTextBinding bind(@NonNull View rootView) {
      TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.constraint_text_text);
      if (text == null) {
         throw new NullPointerException(TextDecoder.decode("jOyhR").concat(rootView.getResources().getResourceName(R.id.constraint_text_text)));
      } else {
         // A root other than ConstraintLayout fails on this cast, after the text child has already
         // been found.
         return new ConstraintTextBinding((ConstraintLayout) rootView, text);
      }
   }

   @NonNull
   public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and no attach, the inflated view gets no layout params from a parent
      // and is returned detached for the caller to add.
      return inflateInto(inflater, null, false);
   }

   @NonNull
   public static ConstraintTextBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached keeps the return value as the layout's own root, so bind searches the
      // right view.
      View view = inflater.inflate(R.layout.constraint_text, parent, false);
      if (attachToParent) {
         // Only reached when attachToParent is true; with a null parent this call throws.
         parent.addView(view);
      }

      return bind(view);
   }
}
