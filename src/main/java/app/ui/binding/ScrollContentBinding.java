/*
 * Binds a scrolling content layout rooted at a ScrollView and exposes eighteen children: four
 * AppCompat image views, two frames, two constraint layouts and ten text views. bind walks the ids
 * in one fixed sequence, and each step either finds the child or throws a NullPointerException
 * whose message is a decoded prefix plus that id's resource name. Only when all eighteen are found
 * does it cast the root and construct the holder. inflate is the usual detached inflate, optional
 * attach, then bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

/**
 * All fields are final and set once in the private constructor, so the view references cannot be
 * swapped after bind.
 */
public final class ScrollContentBinding implements ViewBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final AppCompatImageView image1;

   @NonNull
   public final FrameLayout frame1;

   @NonNull
   public final TextView text1;

   @NonNull
   public final TextView text2;

   @NonNull
   public final TextView text3;

   @NonNull
   public final AppCompatImageView image2;

   @NonNull
   public final TextView text4;

   /**
    * bind searches every id from the root downward, so whether a view sits inside layout1, layout2
    * or either frame does not affect whether it is found.
    */
   @NonNull
   public final ConstraintLayout layout1;

   @NonNull
   public final TextView text5;

   @NonNull
   public final AppCompatImageView image3;

   @NonNull
   public final FrameLayout frame2;

   @NonNull
   public final TextView text6;

   @NonNull
   public final TextView text7;

   @NonNull
   public final TextView text8;

   @NonNull
   public final AppCompatImageView image4;

   @NonNull
   public final TextView text9;

   @NonNull
   public final ConstraintLayout layout2;

   @NonNull
   public final TextView text10;

   /**
    * Nineteen parameters arrive in the same order bind discovers them, root first. Adding a view
    * means extending this list, the field set and the final constructor call together.
    */
   private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView image1, @NonNull FrameLayout frame1, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull AppCompatImageView image2, @NonNull TextView text4, @NonNull ConstraintLayout layout1, @NonNull TextView text5, @NonNull AppCompatImageView image3, @NonNull FrameLayout frame2, @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8, @NonNull AppCompatImageView image4, @NonNull TextView text9, @NonNull ConstraintLayout layout2, @NonNull TextView text10) {
      this.rootView = rootView;
      this.image1 = image1;
      this.frame1 = frame1;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
      this.image2 = image2;
      this.text4 = text4;
      this.layout1 = layout1;
      this.text5 = text5;
      this.image3 = image3;
      this.frame2 = frame2;
      this.text6 = text6;
      this.text7 = text7;
      this.text8 = text8;
      this.image4 = image4;
      this.text9 = text9;
      this.layout2 = layout2;
      this.text10 = text10;
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return this.rootView;
   }

   /**
    * The sequence is image1, frame1, text1 to text3, image2, text4, layout1, text5, image3,
    * frame2, text6 to text8, image4, text9, layout2, text10. A layout missing both text2 and
    * image4 reports only text2, since the first failure ends the method.
    */
   @NonNull
   public static ScrollContentBinding bind(@NonNull View rootView) {
      // Image views are typed as AppCompatImageView, so a view at that id that is not an
      // AppCompatImageView fails at this typed assignment with a ClassCastException.
      AppCompatImageView image1 = ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.image1);
      if (image1 == null) {
         throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.image1)));
      } else {
         FrameLayout frame1 = ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.frame1);
         if (frame1 == null) {
            throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.frame1)));
         } else {
            TextView text1 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text1);
            if (text1 == null) {
               throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text1)));
            } else {
               TextView text2 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text2);
               if (text2 == null) {
                  throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text2)));
               } else {
                  TextView text3 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text3);
                  if (text3 == null) {
                     throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text3)));
                  } else {
                     AppCompatImageView image2 = ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.image2);
                     if (image2 == null) {
                        throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.image2)));
                     } else {
                        TextView text4 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text4);
                        if (text4 == null) {
                           throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text4)));
                        } else {
                           // layout1 is checked only as a container id; the views inside it are
                           // still checked individually by their own lookups.
                           ConstraintLayout layout1 = ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.layout1);
                           if (layout1 == null) {
                              throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.layout1)));
                           } else {
                              TextView text5 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text5);
                              if (text5 == null) {
                                 throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text5)));
                              } else {
                                 AppCompatImageView image3 = ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.image3);
                                 if (image3 == null) {
                                    throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.image3)));
                                 } else {
                                    // frame2 must be present alongside frame1; the lookup finds a
                                    // view by id regardless of its visibility, so a hidden frame
                                    // still satisfies it.
                                    FrameLayout frame2 = ViewBindings.<FrameLayout>findChildViewById(rootView, R.id.frame2);
                                    if (frame2 == null) {
                                       throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.frame2)));
                                    } else {
                                       TextView text6 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text6);
                                       if (text6 == null) {
                                          throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text6)));
                                       } else {
                                          TextView text7 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text7);
                                          if (text7 == null) {
                                             throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(R.id.text7)));
                                          } else {
                                             TextView text8 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text8);
                                             if (text8 == null) {
                                                throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(
                                                   R.id.text8)));
                                             } else {
                                                AppCompatImageView image4 = ViewBindings.<AppCompatImageView>findChildViewById(rootView, R.id.image4);
                                                if (image4 == null) {
                                                   throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(
                                                      R.id.image4)));
                                                } else {
                                                   TextView text9 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text9);
                                                   if (text9 == null) {
                                                      throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources()
                                                         .getResourceName(R.id.text9)));
                                                   } else {
                                                      ConstraintLayout layout2 = ViewBindings.<ConstraintLayout>findChildViewById(rootView, R.id.layout2);
                                                      if (layout2 == null) {
                                                         throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources().getResourceName(
                                                            R.id.layout2)));
                                                      } else {
                                                         // text10 is the last lookup, so its absence is
                                                         // reported only after all seventeen other views have
                                                         // been found.
                                                         TextView text10 = ViewBindings.<TextView>findChildViewById(rootView, R.id.text10);
                                                         if (text10 == null) {
                                                            throw new NullPointerException(TextDecoder.decode("jOyhr").concat(rootView.getResources()
                                                               .getResourceName(R.id.text10)));
                                                         } else {
                                                            // The ScrollView cast happens after every lookup, so
                                                            // a root of another type causes a ClassCastException
                                                            // only once all ids resolve.
                                                            return new ScrollContentBinding((ScrollView) rootView, image1, frame1, text1, text2, text3, image2, text4, layout1, text5, image3, frame2, text6, text7, text8, image4, text9, layout2, text10);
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
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the ScrollView root that bind casts; attaching
      // directly would return the parent instead.
      View view = inflater.inflate(R.layout.scroll_content, parent, false);
      if (attachToParent) {
         // The attach step needs a non-null parent; with attachToParent false the parent may be
         // null and the view is returned unattached.
         parent.addView(view);
      }

      return bind(view);
   }
}
