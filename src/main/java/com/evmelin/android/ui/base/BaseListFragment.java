package com.evmelin.android.ui.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * A sectioned list loaded in one go, on {@link BaseCollectionFragment}: the subclass subscribes its load to
 * {@link #getPageSubject()} in {@link #loadData}, fills the list with {@link #addSection} and
 * {@link #addHeaderRow}, and calls {@link #finishLoading()}; {@link #refresh()} asks for the load again
 * (pull to refresh and the first load). There are no further pages.
 *
 * @param <T>  what one load gives (kept in {@link #items})
 * @param <VH> the holder of an item row
 * @param <A>  the list's adapter; it shows the {@link Section}, {@link EmptyRow} and {@link HeaderRow} rows
 */
public abstract class BaseListFragment<T, VH extends RecyclerView.ViewHolder, A extends BaseRecyclerViewAdapter>
        extends BaseCollectionFragment<T, VH, A> {

    /** The title of a section, followed by its items (or by an {@link EmptyRow}). */
    public static final class Section {
        public final String title;

        Section(String title) {
            this.title = title;
        }
    }

    /** What an empty section says. */
    public static final class EmptyRow {
        public final String message;

        EmptyRow(String message) {
            this.message = message;
        }
    }

    /** A row with a title over a text. */
    public static final class HeaderRow {
        public final String title;
        public final String text;

        HeaderRow(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    /** What the last load gave. */
    protected T items;
    /** The id of the resource the list shows. */
    protected String resourceId;
    /** A failed load: logged, and the list stops loading. */
    protected final Consumer<Throwable> errorConsumer = onPageError;

    /** Asks for the list again. */
    protected abstract void refresh();

    /** The name the screen is tracked under. */
    protected abstract String getTrackingName();

    protected PublishSubject<Integer> getPageSubject() {
        return getPageRequests();
    }

    /** Sets the list up; subclasses subscribe their load here, after calling through. */
    protected void loadData(LayoutInflater layoutInflater) {
        super.initViews(layoutInflater);
    }

    @Override
    protected final void initViews(LayoutInflater inflater) {
        loadData(inflater);
    }

    @Override
    protected void reload() {
        refresh();
    }

    /** The list is loaded whole: there is no next page. */
    @Override
    protected void loadMore(int offset) {
        hasMorePages = false;
        adapter.setLoading(false);
    }

    @Override
    protected String getScreenName() {
        return getTrackingName();
    }

    /** Adds a section titled {@code title} with {@code sectionItems}, or {@code emptyMessage} when it has none. */
    protected void addSection(List<?> sectionItems, String title, String emptyMessage) {
        adapter.addItem(new Section(title));
        if (sectionItems == null || sectionItems.isEmpty()) {
            adapter.addItem(new EmptyRow(emptyMessage));
        } else {
            adapter.addItems(sectionItems);
        }
    }

    protected void addHeaderRow(String title, String text) {
        adapter.addItem(new HeaderRow(title, text));
    }

    /** Ends the load: the loading indicators go, and no further page is asked for. */
    protected void finishLoading() {
        hasMorePages = false;
        onLoadFinished();
    }
}
