/*
 * Binds a row layout rooted at a LinearLayout that holds an image, a divider view, a title and a
 * subtitle. inflate builds the row, optionally attaches it to the parent, and passes it to bind.
 * bind resolves the four children in order and returns an immutable holder, or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ImageTextRowBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView image;

   @NonNull
   public final View divider;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   /**
    * Arguments arrive in lookup order (image, divider, title, subtitle), which differs from the
    * field declaration order; each is assigned by name, so the order only matters at the single
    * call in bind.
    */
   private ImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull View divider, @NonNull TextView title, @NonNull TextView subtitle) {
      this.rootView = rootView;
      this.image = image;
      this.divider = divider;
      this.title = title;
      this.subtitle = subtitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageTextRowBinding bind(@NonNull View rootView) {
      ImageView image = ViewBindings.<ImageView>findChildViewById(rootView, R.id.image_text_row_image);
      if (image == null) {
         throw new NullPointerException(TextDecoder.decode("jOyhm").concat(rootView.getResources().getResourceName(R.id.image_text_row_image)));
      } else {
         // Only the id is checked for the divider; it is kept as a plain View, so any widget type
         // passes.
         View divider = ViewBindings.findChildViewById(rootView, R.id.image_text_row_divider);
         if (divider == null) {
            throw new NullPointerException(TextDecoder.decode("jOyhm").concat(rootView.getResources().getResourceName(R.id.image_text_row_divider)));
         } else {
            TextView title = ViewBindings.<TextView>findChildViewById(rootView, R.id.image_text_row_title);
            if (title == null) {
               throw new NullPointerException(TextDecoder.decode("jOyhm").concat(rootView.getResources().getResourceName(R.id.image_text_row_title)));
            } else {
               TextView subtitle = ViewBindings.<TextView>findChildViewById(rootView, R.id.image_text_row_subtitle);
               if (subtitle == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyhm").concat(rootView.getResources().getResourceName(R.id.image_text_row_subtitle)));
               } else {
                  // Reached only after all four lookups succeed; a root that is not a LinearLayout
                  // fails on this cast with a ClassCastException.
                  return new ImageTextRowBinding((LinearLayout) rootView, image, divider, title, subtitle);
               }
            }
         }
      }
   }

   @NonNull
   public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false here keeps inflate returning the row itself; the parent, if given, only
      // supplies layout params until the addView below.
      View view = inflater.inflate(R.layout.image_text_row, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }
}
