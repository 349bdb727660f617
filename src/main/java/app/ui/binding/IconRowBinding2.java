/*
 * Binds an icon row layout rooted at a LinearLayout. The one-argument inflate delegates with no
 * parent, and the three-argument inflate builds R.layout.icon_row. bind resolves eight child views
 * by id in a fixed order: three IconTextView widgets, two ImageView, two TextView and one plain
 * View. The first id that cannot be found stops bind and goes into the message of a
 * NullPointerException; otherwise every field is set once and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evmelin.android.ui.common.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class IconRowBinding2
        implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView actionIcon;

    @NonNull
    public final TextView caption;

    @NonNull
    public final View divider;

    @NonNull
    public final IconTextView firstIcon;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final IconTextView secondIcon;

    @NonNull
    public final TextView title;

    /**
     * Parameters arrive in lookup order, which differs from the field order. Each one is stored by
     * name, so any reordering here must match the call in bind.
     */
    private IconRowBinding2(@NonNull LinearLayout rootView, @NonNull IconTextView firstIcon,
            @NonNull IconTextView secondIcon, @NonNull TextView title, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull IconTextView actionIcon,
            @NonNull TextView caption, @NonNull View divider) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.caption = caption;
        this.divider = divider;
        this.firstIcon = firstIcon;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.secondIcon = secondIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating with false; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            // The field firstIcon is bound to the id icon_text, not to an id matching its own
            // name.
            id = R.id.icon_text;
            IconTextView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.second_icon;
            IconTextView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.row_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.action_icon;
            IconTextView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type fails here with
            // ClassCastException, only after all eight lookups have succeeded.
            return new IconRowBinding2((LinearLayout) rootView, firstIcon, secondIcon, title,
                    leftImage, rightImage, actionIcon, caption, divider
            );
        }
        // Reached only by break. For example, if every view up to caption is found but divider is
        // not, id still holds R.id.divider and its resource name ends the message.
        String missingId = TextDecoder.decode("jOy9").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
