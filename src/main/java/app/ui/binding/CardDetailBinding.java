/*
 * Gives typed access to the thirteen views of a card-detail layout rooted at a CardView. inflate
 * creates the tree from the card_detail layout and passes its root to bind. bind resolves twelve
 * children by id in a fixed order and stops at the first one that is absent. Callers read the
 * public final fields directly; only the root is exposed, through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.evmelin.android.ui.common.widget.PillTextView;

import app.R;
import app.strings.TextDecoder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot; it is the same View object
     * that was passed to bind, cast to CardView.
     */
    private final CardView cardRoot;
    public final TextView titleText;
    public final LinearLayout detailsLayout;
    public final FrameLayout badgeFrame;
    public final PillTextView pillText;
    public final View dividerView;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView dateText;
    public final Barrier startBarrier;
    public final Barrier endBarrier;
    public final TextView noteText;

    /**
     * Private so that instances come only from bind, which reaches this call only after every
     * lookup returned a non-null view.
     */
    private CardDetailBinding(CardView cardRoot, TextView titleText, LinearLayout detailsLayout, FrameLayout badgeFrame,
            PillTextView pillText, View dividerView, TextView valueText, TextView labelText, TextView statusText,
            TextView dateText, Barrier startBarrier, Barrier endBarrier, TextView noteText) {
        this.cardRoot = cardRoot;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.badgeFrame = badgeFrame;
        this.pillText = pillText;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.noteText = noteText;
    }

    @Override
    public CardView getRoot() {
        return cardRoot;
    }

    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so parent can be null only when
        // attachToParent is false. A non-null parent still lets the inflater build matching layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a view whose children include all twelve ids and whose own type is CardView. The root
     * is cast only after every lookup succeeds, so a missing child is reported before a wrong root
     * type could raise ClassCastException.
     */
    public static CardDetailBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if everything up to statusText is found but date_text is
        // absent, the exception names date_text.
        int id = R.id.detail_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.details_layout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (detailsLayout != null) {
                id = R.id.badge_frame;
                FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (badgeFrame != null) {
                    id = R.id.pill_text;
                    PillTextView pillText = (PillTextView) ViewBindings.findChildViewById(view, id);
                    if (pillText != null) {
                        id = R.id.divider_view;
                        // Kept as a plain View, so no cast is applied and a view of any type with
                        // this id is accepted.
                        View dividerView = ViewBindings.findChildViewById(view, id);
                        if (dividerView != null) {
                            id = R.id.card_detail_value_text;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (valueText != null) {
                                id = R.id.label_text;
                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (labelText != null) {
                                    id = R.id.status_text;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (statusText != null) {
                                        id = R.id.date_text;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (dateText != null) {
                                            id = R.id.card_detail_start_barrier;
                                            // Each lookup is cast to its expected type. A view
                                            // with the right id but another class throws
                                            // ClassCastException here rather than the
                                            // NullPointerException below.
                                            Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                            if (startBarrier != null) {
                                                id = R.id.start_barrier;
                                                Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                                if (endBarrier != null) {
                                                    id = R.id.note_text;
                                                    TextView noteText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (noteText != null) {
                                                        // Constructor arguments follow the field order. A
                                                        // new child must therefore be added to the lookup
                                                        // chain, the parameter list and this call together.
                                                        return new CardDetailBinding(
                                                                (CardView) view,
                                                                titleText,
                                                                detailsLayout,
                                                                badgeFrame,
                                                                pillText,
                                                                dividerView,
                                                                valueText,
                                                                labelText,
                                                                statusText,
                                                                dateText,
                                                                startBarrier,
                                                                endBarrier,
                                                                noteText);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name, which is appended to the decoded prefix.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOy2").concat(missingId));
    }
}
