/*
 * Binds a detail layout whose root is a ScrollView to three descendants: an IconTextView, a
 * LinearLayout content area and a footer TextView. inflate builds R.layout.scroll_detail,
 * optionally attaches it, and passes it to bind. bind looks up the three ids in a fixed order and
 * builds the binding only when all are found; otherwise the first missing id goes into a
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evmelin.android.ui.common.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class ScrollDetailBinding
        implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView footer;

    @NonNull
    public final IconTextView iconText;

    private ScrollDetailBinding(@NonNull ScrollView rootView, @NonNull IconTextView iconText,
            @NonNull LinearLayout content, @NonNull TextView footer) {
        this.rootView = rootView;
        this.content = content;
        this.footer = footer;
        this.iconText = iconText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.scroll_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // Lookup order is icon_text, content, footer, so when several views are missing only
            // the first in that order is reported.
            id = R.id.icon_text;
            IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The root must be a ScrollView; another root type throws ClassCastException here
            // instead of producing the message below.
            return new ScrollDetailBinding((ScrollView) rootView, iconText, content, footer);
        }
        // Reached only by break, with id holding the id whose lookup returned null.
        String missingId = TextDecoder.decode("jOyh1").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
