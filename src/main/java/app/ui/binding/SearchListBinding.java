/*
 * Binds a search screen rooted at a LinearLayout with a title, a search input, a hint, a filter
 * row, a footer text, a RecyclerView list and a swipe-refresh layout. bind resolves those children
 * by id in order, throws a NullPointerException that names the first missing one, and exposes the
 * root a second time as container. inflate creates the screen detached, adds it to the parent on
 * request, and returns the bound result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class SearchListBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * container and the private root refer to the same LinearLayout object, since bind fills both
    * from the root view.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final TextView footer;

   @NonNull
   public final LinearLayout filterRow;

   @NonNull
   public final TextView title;

   @NonNull
   public final RecyclerView list;

   @NonNull
   public final PDSwipeRefreshLayout refreshLayout;

   @NonNull
   public final EditText searchInput;

   @NonNull
   public final TextView hint;

   private SearchListBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull EditText searchInput, @NonNull TextView hint, @NonNull LinearLayout filterRow, @NonNull LinearLayout container, @NonNull TextView footer, @NonNull RecyclerView list, @NonNull PDSwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.title = title;
      this.searchInput = searchInput;
      this.hint = hint;
      this.filterRow = filterRow;
      this.container = container;
      this.footer = footer;
      this.list = list;
      this.refreshLayout = refreshLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SearchListBinding bind(@NonNull View rootView) {
      // The title field is read from the status id; the field name and the id differ, so a lookup
      // by a title id would find nothing.
      TextView title = ViewBindings.<TextView>findChildViewById(rootView, R.id.status);
      if (title == null) {
         throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.status)));
      } else {
         EditText searchInput = ViewBindings.<EditText>findChildViewById(rootView, R.id.search_input);
         if (searchInput == null) {
            throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.search_input)));
         } else {
            TextView hint = ViewBindings.<TextView>findChildViewById(rootView, R.id.hint);
            if (hint == null) {
               throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.hint)));
            } else {
               LinearLayout filterRow = ViewBindings.<LinearLayout>findChildViewById(rootView, R.id.filter_row);
               if (filterRow == null) {
                  throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.filter_row)));
               } else {
                  // No id lookup is made for the container: the root itself is cast and reused, so
                  // this step cannot throw a NullPointerException, only a ClassCastException for a
                  // root that is not a LinearLayout.
                  LinearLayout container = (LinearLayout) rootView;
                  // Lookups resume after the container; the footer, list and refresh layout use
                  // ids scoped to this layout.
                  TextView footer = ViewBindings.<TextView>findChildViewById(rootView, R.id.search_list_footer);
                  if (footer == null) {
                     throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.search_list_footer)));
                  } else {
                     RecyclerView list = ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.search_list_list);
                     if (list == null) {
                        throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.search_list_list)));
                     } else {
                        // The refresh layout is the last child checked, so the holder is built
                        // only when all seven looked-up ids are present.
                        PDSwipeRefreshLayout refreshLayout = ViewBindings.<PDSwipeRefreshLayout>findChildViewById(rootView, R.id.search_list_refresh_layout);
                        if (refreshLayout == null) {
                           throw new NullPointerException(TextDecoder.decode("jOye").concat(rootView.getResources().getResourceName(R.id.search_list_refresh_layout)));
                        } else {
                           // The root is cast a second time here for the rootView field; it is the
                           // same object already stored in container.
                           return new SearchListBinding((LinearLayout) rootView, title, searchInput, hint, filterRow, container, footer, list, refreshLayout);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @NonNull
   public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached keeps the returned view as the search list root that bind requires; a
      // true attachToParent needs a non-null parent.
      View view = inflater.inflate(R.layout.search_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
