/*
 * Binds a FrameLayout-rooted layout whose single child is a caption text view. Both inflate entry
 * points converge on inflateInto, which inflates without attaching, optionally adds the view to
 * the parent, and passes it to bind for the id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class FrameTextBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final TextView text;

   private FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
      this.rootView = rootView;
      this.text = text;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FrameTextBinding bind(@NonNull View rootView) {
      // Only the caption_text id is required; a layout lacking it throws below, with that resource
      // name appended to the decoded prefix.
      TextView text = ViewBindings.<TextView>findChildViewById(rootView, R.id.caption_text);
      if (text == null) {
         throw new NullPointerException(TextDecoder.decode("jOyhg").concat(rootView.getResources().getResourceName(R.id.caption_text)));
      } else {
         // The cast requires a FrameLayout root and otherwise throws a ClassCastException.
         return new FrameTextBinding((FrameLayout) rootView, text);
      }
   }

   @NonNull
   public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to inflateInto with no parent and no attach, giving a detached root.
      return inflateInto(inflater, null, false);
   }

   @NonNull
   public static FrameTextBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.frame_text, parent, false);
      if (attachToParent) {
         // Needs a non-null parent whenever attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }
}
