package tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the tooltip library that the open-incidents tabs close on a page change (the
 * scrambled singleton d.a.a.b_2, its shared instance t: d() = isShowing(), a() = dismiss()); the
 * library is in no registry. One tooltip at a time: a popup with a text over an anchor view.
 */
public final class TooltipManager {

    public static final TooltipManager INSTANCE = new TooltipManager();

    private PopupWindow popup;

    private TooltipManager() {
    }

    /** Shows text under anchor, closing any tooltip shown before. */
    public void show(View anchor, CharSequence text) {
        dismiss();
        TextView content = new TextView(anchor.getContext());
        content.setText(text);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
