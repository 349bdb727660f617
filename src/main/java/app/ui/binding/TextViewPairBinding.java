/*
 * View binding that finds an IconTextView and a NoScrollTextView under a root View and keeps all
 * three. It offers only bind, so the caller supplies a view that is already inflated.
 */
package app.ui.binding;

import com.evmelin.android.R;
import android.view.View;
import com.evmelin.android.ui.common.widget.IconTextView;

import com.evmelin.android.ui.common.widget.NoScrollTextView;

import app.strings.TextDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextViewPairBinding implements ViewBinding {
    public final NoScrollTextView bodyText;
    public final IconTextView iconTextView;
    /**
     * Typed as plain View, so bind stores any root without a cast and only the two children are
     * type-checked.
     */
    private final View rootView;

    private TextViewPairBinding(View view, IconTextView iconTextView2,
                                NoScrollTextView noScrollTextView) {
        this.rootView = view;
        this.iconTextView = iconTextView2;
        this.bodyText = noScrollTextView;
    }

    public static TextViewPairBinding bind(View view) {
        // i tracks the current lookup. If icon_text_view is missing, the error names it and
        // text_view is not searched; otherwise a missing text_view is the one named.
        int i = R.id.icon_text_view;
        IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, R.id.icon_text_view);
        if (iconTextView != null) {
            i = R.id.text_view;
            NoScrollTextView noScrollTextView = (NoScrollTextView) ViewBindings.findChildViewById(view, R.id.text_view);
            if (noScrollTextView != null) {
                // The two child casts are unchecked beyond the cast itself, so a view of another
                // type under either id throws ClassCastException.
                return new TextViewPairBinding(view, iconTextView, noScrollTextView);
            }
        }

        throw new NullPointerException(
                TextDecoder.decode("jOyjh").concat(view.getResources().getResourceName(i))
        );
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
