/*
 * Binds a list screen layout rooted at a PDSwipeRefreshLayout to a loading container, title,
 * subtitle, error and footer texts, a RecyclerView and a divider. inflate builds
 * R.layout.refresh_list and passes the root to bind. bind looks up seven children by id in a fixed
 * order and reuses the root as refreshLayout. The fields are set once, and the first id not found
 * aborts bind with a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.R;
import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.strings.TextDecoder;

public final class RefreshListBinding2
        implements ViewBinding {
    @NonNull
    private final PDSwipeRefreshLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout loadingContainer;

    /**
     * Same object as rootView; bind casts the root into it instead of searching the children.
     */
    @NonNull
    public final PDSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows the lookups in bind, not the field order, and each value is stored
     * under its own name.
     */
    private RefreshListBinding2(@NonNull PDSwipeRefreshLayout rootView,
            @NonNull LinearLayout loadingContainer, @NonNull TextView titleText,
            @NonNull RecyclerView list, @NonNull TextView subtitleText,
            @NonNull TextView errorText, @NonNull PDSwipeRefreshLayout refreshLayout,
            @NonNull View divider, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.divider = divider;
        this.errorText = errorText;
        this.footerText = footerText;
        this.list = list;
        this.loadingContainer = loadingContainer;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public PDSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand when asked, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.loading_container;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The cast comes between lookups, so a root of the wrong type throws
            // ClassCastException before divider and footer_text are checked. On that path id stays
            // R.id.error_text but is never used.
            PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, so rootView and
            // refreshLayout end up as the same object.
            return new RefreshListBinding2((PDSwipeRefreshLayout) rootView, loadingContainer,
                    titleText, list, subtitleText, errorText, refreshLayout, divider, footerText
            );
        }
        // Reached only by break. For example, with list present but subtitle_text absent, id holds
        // R.id.subtitle_text and the message names it.
        String missingId = TextDecoder.decode("jOyh3").concat(rootView.getResources()
                .getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
