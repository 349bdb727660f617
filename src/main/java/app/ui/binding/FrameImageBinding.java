/*
 * Binds the frame_image layout, whose FrameLayout root holds an image and a caption. The
 * one-argument inflate is shorthand for inflateWithParent with no parent and no attaching, and
 * both inflate and then pass the root to bind. bind fails with a NullPointerException naming the
 * first missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.strings.TextDecoder;

public final class FrameImageBinding implements ViewBinding {
    private final FrameLayout rootFrame;
    public final ImageView photoView;
    public final TextView captionText;

    private FrameImageBinding(FrameLayout rootFrame,
                              ImageView photoView, TextView captionText) {
        this.rootFrame = rootFrame;
        this.photoView = photoView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout parameters
        // from, so whoever adds the root later supplies them.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // photoView is resolved from the badge id, so the field and that id in the layout must
            // stay paired.
            id = R.id.badge;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The cast comes only after both lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            FrameLayout rootFrame = (FrameLayout) rootView;
            return new FrameImageBinding(rootFrame, photoView, captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOy6").concat(missingId));
    }
}
