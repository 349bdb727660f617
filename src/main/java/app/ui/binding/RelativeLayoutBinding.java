/*
 * Binds a layout with a RelativeLayout root whose only bound child, with id header, is wrapped in
 * a CardTextBinding. inflate builds R.layout.relative_layout and passes it to bind, and a missing
 * header stops bind with a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;

import app.strings.TextDecoder;

public final class RelativeLayoutBinding
        implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding; the header's own views are reached through it rather than through fields
     * here.
     */
    @NonNull
    public final CardTextBinding header;

    private RelativeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CardTextBinding header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.relative_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            String missingId = TextDecoder.decode("jOya").concat(rootView.getResources()
                    .getResourceName(id));
            throw new NullPointerException(missingId);
        }
        // Runs only after the header is known to exist, so any failure while binding the header's
        // own children comes from CardTextBinding.bind, not from the message above.
        CardTextBinding binding_header = CardTextBinding.bind(header);

        return new RelativeLayoutBinding((RelativeLayout) rootView, binding_header);
    }
}
