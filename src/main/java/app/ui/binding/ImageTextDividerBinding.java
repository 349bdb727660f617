/*
 * Binds a layout that has no root view of its own. Its text, divider, image and subtext children
 * are inflated directly into a caller's parent, and that parent becomes the binding's root.
 * inflateInto performs the inflate and then runs bind on the parent. bind finds each child by id
 * in a fixed order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ImageTextDividerBinding implements ViewBinding {
   /**
    * Typed as plain View because the root is whatever parent the caller supplied.
    */
   @NonNull
   private final View rootView;

   @NonNull
   public final View divider;

   @NonNull
   public final ImageView image;

   @NonNull
   public final TextView subtext;

   @NonNull
   public final TextView text;

   /**
    * Parameters follow the lookup order in bind, not the field declaration order.
    */
   private ImageTextDividerBinding(@NonNull View rootView, @NonNull TextView text, @NonNull View divider, @NonNull ImageView image, @NonNull TextView subtext) {
      this.rootView = rootView;
      this.text = text;
      this.divider = divider;
      this.image = image;
      this.subtext = subtext;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageTextDividerBinding bind(@NonNull View rootView) {
      TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.image_text_divider_text);
      if (text == null) {
         throw new NullPointerException(TextDecoder.decode("jOyX").concat(rootView.getResources().getResourceName(R.id.image_text_divider_text)));
      } else {
         // The divider is kept as a plain View, so only its id is checked and any widget type
         // passes.
         View divider = ViewBindings.findChildViewById(rootView, R.id.image_text_divider_divider);
         if (divider == null) {
            throw new NullPointerException(TextDecoder.decode("jOyX").concat(rootView.getResources().getResourceName(R.id.image_text_divider_divider)));
         } else {
            ImageView image = ViewBindings.<ImageView>findChildViewById(rootView, R.id.image_text_divider_image);
            if (image == null) {
               throw new NullPointerException(TextDecoder.decode("jOyX").concat(rootView.getResources().getResourceName(R.id.image_text_divider_image)));
            } else {
               TextView subtext = ViewBindings.<TextView>findChildViewById(rootView, R.id.subtext);
               if (subtext == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyX").concat(rootView.getResources().getResourceName(R.id.subtext)));
               } else {
                  // No cast is applied to the root here, so any View that contains the four ids is
                  // accepted.
                  return new ImageTextDividerBinding(rootView, text, divider, image, subtext);
               }
            }
         }
      }
   }

   // The layout's children are inflated straight into the parent, which then serves as the root
   @NonNull
   public static ImageTextDividerBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // The null check enforces the @NonNull contract at runtime: a null parent throws a
      // NullPointerException with a decoded message before anything is inflated.
      if (parent != null) {
         // The two-argument inflate attaches to the parent, so the children are already in place
         // when bind searches the parent for them.
         inflater.inflate(R.layout.image_text_divider, parent);
         return bind(parent);
      } else {
         throw new NullPointerException(TextDecoder.decode("jOyr"));
      }
   }
}
