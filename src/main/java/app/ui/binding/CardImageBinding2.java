/*
 * Holds typed references to the views of a card layout: a root CardView with an image, a
 * RelativeLayout and a text view. inflate creates the layout and hands the new view to bind. bind
 * looks up each child by id, throws on the first one it cannot find, and otherwise builds the
 * immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class CardImageBinding2 implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final ImageView image;

   @NonNull
   public final RelativeLayout layout;

   @NonNull
   public final TextView text;

   private CardImageBinding2(@NonNull CardView rootView, @NonNull ImageView image, @NonNull RelativeLayout layout, @NonNull TextView text) {
      this.rootView = rootView;
      this.image = image;
      this.layout = layout;
      this.text = text;
   }

   @Override
   @NonNull
   public CardView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CardImageBinding2 bind(@NonNull View rootView) {
      // Lookups run in the order image, layout, text, and the first null ends the method, so if
      // both image and text are absent only the image id is reported.
      ImageView image = ViewBindings.<ImageView>findChildViewById(rootView, R.id.card_image2_image);
      if (image == null) {
         // The exception text is a TextDecoder prefix followed by the full resource name of the
         // missing id, in package:type/entry form, so the message names the id the layout lacks.
         throw new NullPointerException(TextDecoder.decode("jOym").concat(rootView.getResources().getResourceName(R.id.card_image2_image)));
      } else {
         RelativeLayout layout = ViewBindings.<RelativeLayout>findChildViewById(rootView, R.id.layout);
         if (layout == null) {
            throw new NullPointerException(TextDecoder.decode("jOym").concat(rootView.getResources().getResourceName(R.id.layout)));
         } else {
            TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.text);
            if (text == null) {
               throw new NullPointerException(TextDecoder.decode("jOym").concat(rootView.getResources().getResourceName(R.id.text)));
            } else {
               // The root must itself be a CardView; any other root type fails here with a
               // ClassCastException rather than a NullPointerException.
               return new CardImageBinding2((CardView) rootView, image, layout, text);
            }
         }
      }
   }

   @NonNull
   public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent without attaching lets its layout params apply while inflate still
      // returns the card root, which bind needs.
      View view = inflater.inflate(R.layout.card_image2, parent, false);
      if (attachToParent) {
         // A true attachToParent requires a non-null parent, since addView is called on it.
         parent.addView(view);
      }

      return bind(view);
   }
}
