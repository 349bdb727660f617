/*
 * View binding for the card layout. inflate creates the layout unattached, adds it to the parent
 * if asked, and then calls bind. bind finds the content LinearLayout and stores it with the root
 * CardView, and both fields are set once.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardLayoutBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    private final CardView rootView;

    private CardLayoutBinding(CardView cardView, LinearLayout linearLayout) {
        this.rootView = cardView;
        this.contentLayout = linearLayout;
    }

    /**
     * Requires a child with id content_layout. If it is absent, the lookup returns null and a
     * NullPointerException naming that resource is thrown. The root is cast to CardView, so a root
     * of any other type throws ClassCastException.
     */
    public static CardLayoutBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
        if (linearLayout != null) {
            return new CardLayoutBinding((CardView) view, linearLayout);
        }
        throw new NullPointerException(TextDecoder.decode("jOyl").concat(view.getResources().getResourceName(R.id.content_layout)));
    }

    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Passing false keeps the returned View as the layout root rather than the parent, and
        // attaching is left to addView. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
