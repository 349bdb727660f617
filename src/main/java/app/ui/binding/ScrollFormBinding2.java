/*
 * Binds a ScrollView root to a search field, a progress bar, a content layout, a note field and a
 * status text. inflate builds the tree from the scroll_form2 layout, may attach it, and calls
 * bind. bind searches the five children in order and constructs the holder only if all are
 * present. A missing child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class ScrollFormBinding2 implements ViewBinding {
    private final ScrollView rootView;

    public final EditText searchField;

    public final ProgressBar progress;

    public final LinearLayout contentLayout;

    public final EditText noteField;

    public final TextView statusText;

    private ScrollFormBinding2(ScrollView rootView,
            EditText searchField,
            ProgressBar progress,
            LinearLayout contentLayout,
            EditText noteField,
            TextView statusText) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.progress = progress;
        this.contentLayout = contentLayout;
        this.noteField = noteField;
        this.statusText = statusText;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each search runs only after the one before it succeeded, and id is reassigned before each
     * search. For example, if the search field and progress are found but the content layout is
     * missing, id ends as scroll_form2_content_layout and the note and status fields are never
     * searched.
     */
    public static ScrollFormBinding2 bind(View view) {
        // id of the child being looked up, reported if it is missing
        int id = R.id.search_field;
        EditText searchField = (EditText) ViewBindings.findChildViewById(view, R.id.search_field);
        if (searchField != null) {
            id = R.id.scroll_form2_progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.scroll_form2_progress);
            if (progress != null) {
                id = R.id.scroll_form2_content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.scroll_form2_content_layout);
                if (contentLayout != null) {
                    id = R.id.note_field;
                    EditText noteField = (EditText) ViewBindings.findChildViewById(view, R.id.note_field);
                    if (noteField != null) {
                        id = R.id.scroll_form2_status_text;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.scroll_form2_status_text);
                        if (statusText != null) {
                            // The cast to ScrollView happens only here, so a root of another type
                            // with all children present throws ClassCastException after the
                            // lookups.
                            return new ScrollFormBinding2((ScrollView) view, searchField, progress, contentLayout,
                                    noteField, statusText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyP").concat(resourceName));
    }

    public static ScrollFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. The parent, if given, supplies layout params, and addView runs only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.scroll_form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
