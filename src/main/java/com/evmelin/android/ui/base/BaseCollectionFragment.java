package com.evmelin.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmelin.android.R;

import java.util.Collection;

import app.ui6.BaseFragment;
import app.util.Analytics;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * A paged, pull-to-refresh list. The subclass creates the adapter, subscribes its page loads to
 * getPageRequests() (each value is the offset of the page wanted) and hands each page to addItems,
 * then calls onLoadFinished. The next page is asked for when the list scrolls to within
 * getPrefetchDistance() rows of its end, as long as hasMorePages holds. The first page is asked
 * for when the view is created.
 *
 * @param <T>  the type of the listed items
 * @param <VH> the holder of an item row
 * @param <A>  the list's adapter
 */
public abstract class BaseCollectionFragment<T, VH extends RecyclerView.ViewHolder, A extends BaseRecyclerViewAdapter>
        extends BaseFragment {

    protected A adapter;
    /**
     * The screen's root layout.
     */
    protected View layoutRoot;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected TextView emptyView;
    protected ProgressBar progressView;
    /**
     * Whether the last page said more follow; a reset makes it true again.
     */
    protected boolean hasMorePages = true;
    private final PublishSubject<Integer> pageRequests = PublishSubject.create();

    /**
     * A failed page load: the error is logged and the list stops loading.
     */
    protected final Consumer<Throwable> onPageError = throwable -> {
        handleError(throwable);
        onLoadFinished();
    };

    /**
     * The empty view's text resource; 0 when getEmptyMessage() gives the text.
     */
    protected int getEmptyTextRes() {
        return 0;
    }

    /**
     * The empty view's text, ahead of getEmptyTextRes(); null for none.
     */
    protected String getEmptyMessage() {
        return null;
    }

    /**
     * The image shown above the empty view's text; 0 for none.
     */
    protected int getEmptyImageResId() {
        return 0;
    }

    /**
     * The screen's name for the screen-view event; null sends none.
     */
    protected String getScreenName() {
        return null;
    }

    /**
     * A tapped row, by its adapter position (for adapters that report row taps to the fragment).
     */
    protected void onItemSelected(int position) {
    }

    protected abstract A createAdapter();

    /**
     * Loads the list again from its first page.
     */
    protected abstract void reload();

    /**
     * Loads the page that starts at offset.
     */
    protected abstract void loadMore(int offset);

    /**
     * How many rows before the end of the list the next page is asked for.
     */
    protected int getPrefetchDistance() {
        return 5;
    }

    protected PublishSubject<Integer> getPageRequests() {
        return pageRequests;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_fragment, container, false);
        layoutRoot = view;
        recyclerView = view.findViewById(R.id.collection_list);
        swipeRefreshLayout = view.findViewById(R.id.collection_refresh);
        emptyView = view.findViewById(R.id.collection_empty);
        progressView = view.findViewById(R.id.collection_progress);
        initViews(inflater);
        return view;
    }

    /**
     * Sets up the list: its adapter, the empty text, pull to refresh and the paging on scroll.
     */
    protected void initViews(LayoutInflater inflater) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        String emptyMessage = getEmptyMessage();
        if (emptyMessage != null) {
            emptyView.setText(emptyMessage);
        } else if (getEmptyTextRes() != 0) {
            emptyView.setText(getEmptyTextRes());
        }
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyImageResId(), 0, 0);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (hasMorePages && !adapter.isLoading()
                        && lastVisible + getPrefetchDistance() >= adapter.getItemCount()) {
                    int offset = adapter.getDataCount();
                    adapter.setLoading(true);
                    loadMore(offset);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        if (screenName != null) {
            Analytics.trackScreenView(screenName);
        }
    }

    /**
     * Pull to refresh: loads the list again.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        reload();
    }

    /**
     * The next page request starts at the first page again.
     */
    protected void resetPagination() {
        hasMorePages = true;
    }

    /**
     * Shows the progress while the list is empty, otherwise the loading row.
     */
    protected void showLoading() {
        emptyView.setVisibility(View.GONE);
        if (adapter.getDataCount() == 0 && !swipeRefreshLayout.isRefreshing()) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            adapter.setLoading(true);
        }
    }

    protected void addItems(Collection<? extends T> items) {
        adapter.addItems(items);
    }

    /**
     * Shows a list loaded whole: its items, or the empty view with the text emptyTextRes when it has
     * none.
     */
    protected void showItems(Collection<?> items, int emptyTextRes) {
        if (items == null || items.isEmpty()) {
            emptyView.setText(emptyTextRes);
        } else {
            adapter.addItems(items);
        }
        emptyView.setVisibility(adapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the progress indicator (described by message) while the stream runs, and hides it when
     * the stream ends, fails or is disposed.
     */
    protected <R> ObservableTransformer<R, R> withProgress(String message) {
        return upstream -> upstream
                .doOnSubscribe(disposable -> progressView.post(() -> {
                    progressView.setContentDescription(message);
                    progressView.setVisibility(View.VISIBLE);
                }))
                .doFinally(() -> progressView.post(() -> progressView.setVisibility(View.GONE)));
    }

    /**
     * Ends every loading indicator; an empty list shows the empty text.
     */
    protected void onLoadFinished() {
        adapter.setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        emptyView.setVisibility(adapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
