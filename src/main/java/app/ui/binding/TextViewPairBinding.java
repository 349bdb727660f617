package app.ui.binding;

import android.view.View;
import android.widget.IconTextView;

import com.evmelin.android.ui.common.widget.NoScrollTextView;

import app.strings.TextDecoder;
import w2.a_2;
import w2.b_2;

/**
 * Binds an existing view only; the root may be any View, so the root itself is never cast.
 */
public final class TextViewPairBinding implements a_2 {
    public final NoScrollTextView bodyText;
    public final IconTextView iconTextView;
    private final View rootView;

    private TextViewPairBinding(View view, IconTextView iconTextView2,
                                NoScrollTextView noScrollTextView) {
        this.rootView = view;
        this.iconTextView = iconTextView2;
        this.bodyText = noScrollTextView;
    }

    /**
     * i holds the id of the first child not found, for the exception message.
     */
    public static TextViewPairBinding bind(View view) {
        int i = R.id.icon_text_view;
        IconTextView iconTextView = (IconTextView) b_2.a(view, R.id.icon_text_view);
        if (iconTextView != null) {
            i = R.id.text_view;
            NoScrollTextView noScrollTextView = (NoScrollTextView) b_2.a(view, R.id.text_view);
            if (noScrollTextView != null) {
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
