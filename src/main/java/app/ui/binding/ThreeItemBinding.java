/*
 * Binds the three_item layout, a RelativeLayout root holding three item views that each become a
 * RelativeImageBinding. The one-argument inflate is inflateWithParent with no parent and no
 * attaching, and both build the tree and call bind. bind finds each item by id, wraps it at once,
 * and throws a NullPointerException naming the first missing item's resource name.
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

import app.R;
import app.strings.TextDecoder;

public final class ThreeItemBinding implements ViewBinding {
    private final RelativeLayout rootLayout;
    /**
     * The three item fields share one nested type, and each is built from its own item view.
     */
    public final RelativeImageBinding firstItem;
    public final RelativeImageBinding secondItem;
    public final RelativeImageBinding thirdItem;

    private ThreeItemBinding(RelativeLayout rootLayout, RelativeImageBinding firstItem,
                             RelativeImageBinding secondItem, RelativeImageBinding thirdItem) {
        this.rootLayout = rootLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container, so they must
        // come from wherever it is later added.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ThreeItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. A true attachToParent with a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.three_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.first_item;
            View firstItemView = ViewBindings.findChildViewById(rootView, id);
            if (firstItemView == null) {
                break missingId;
            }
            // The first item is wrapped before second_item is looked up, so its nested bind runs
            // even if a later item is missing.
            RelativeImageBinding firstItem = RelativeImageBinding.bind(firstItemView);

            id = R.id.second_item;
            View secondItemView = ViewBindings.findChildViewById(rootView, id);
            if (secondItemView == null) {
                break missingId;
            }
            RelativeImageBinding secondItem = RelativeImageBinding.bind(secondItemView);

            id = R.id.third_item;
            View thirdItemView = ViewBindings.findChildViewById(rootView, id);
            if (thirdItemView == null) {
                break missingId;
            }
            RelativeImageBinding thirdItem = RelativeImageBinding.bind(thirdItemView);

            // The cast happens after all three items are wrapped, so a non-RelativeLayout root
            // throws ClassCastException only then.
            return new ThreeItemBinding((RelativeLayout) rootView, firstItem, secondItem, thirdItem);
        }
        // Reached only through a break: if first_item resolves but second_item does not, id is
        // second_item and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOyH").concat(missingId));
    }
}
