/*
 * Builds measured, laid-out item views outside the RecyclerView's own layout pass and caches them
 * by adapter item id. A cache hit returns the stored view without rebinding or remeasuring it. A
 * miss creates and binds a holder, measures its view against the RecyclerView's size and padding,
 * lays it out, then caches it.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import cache.ViewCache;
import headers.StickyHeaderAdapter;
import layout.DirectionResolver;

public class CachedViewFactory implements ViewSupplier {
    private final ViewCache cache = new ViewCache();
    private final StickyHeaderAdapter adapter;
    private final DirectionResolver layoutDirection;

    public CachedViewFactory(StickyHeaderAdapter stickyHeaderAdapter, DirectionResolver directionResolver) {
        this.adapter = stickyHeaderAdapter;
        this.layoutDirection = directionResolver;
    }

    @Override
    public View obtainView(RecyclerView recyclerView, int position) {
        long itemId = adapter.getItemId(position);
        View view = (View) this.cache.get(itemId);
        if (view != null) {
            return view;
        }
        RecyclerView.ViewHolder createHolder = adapter.createHolder(recyclerView);
        adapter.bindHolder(createHolder, position);
        View view2 = createHolder.itemView;
        // The measure step below reads getLayoutParams().width and .height, so a missing
        // LayoutParams is replaced with WRAP_CONTENT in both directions.
        if (view2.getLayoutParams() == null) {
            view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthMeasureSpec, heightMeasureSpec;
        // Direction 1 fixes the width and leaves the height unbounded; any other value fixes the
        // height and leaves the width unbounded.
        if (this.layoutDirection.getLayoutDirection(recyclerView) == 1) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
        } else {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
        }
        // getChildMeasureSpec subtracts the padding: an EXACTLY width of 1080 with 16 + 16 padding
        // and a WRAP_CONTENT child gives AT_MOST 1048.
        view2.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), view2.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightMeasureSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), view2.getLayoutParams().height));
        // Laying out at (0, 0) with the measured size gives the view its bounds without a parent
        // layout pass.
        view2.layout(0, 0, view2.getMeasuredWidth(), view2.getMeasuredHeight());
        this.cache.put(itemId, view2);
        return view2;
    }
}
