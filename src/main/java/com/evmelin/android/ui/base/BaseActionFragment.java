package com.evmelin.android.ui.base;

import android.view.View;

import com.evmelin.api.v2.resources.IncidentLegacy;

import androidx.fragment.app.Fragment;

import app.ui6.BaseFragment;

import io.reactivex.subjects.PublishSubject;

/**
 * A form screen that performs one action on an incident (notify a responder, reassign, ...): a
 * {@link BaseFragment}, whose API client and disposables the form's request uses. A screen that
 * pages through a list also gets its page offsets here ({@link #getOffsetSubject()}), and the
 * hooks of a screen the user leaves and comes back to.
 */
public abstract class BaseActionFragment extends BaseFragment {

    /** The offsets of the pages the screen asks for (0 = a fresh first page). */
    private final PublishSubject<Integer> offsetSubject = PublishSubject.create();

    protected PublishSubject<Integer> getOffsetSubject() {
        return offsetSubject;
    }

    /** The screen asks for its options menu. */
    protected void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    /** True while the screen is attached to its activity, so it may load. */
    protected boolean isValid() {
        return getActivity() != null;
    }

    /** True once the screen is added and its view exists. */
    public boolean isReady() {
        return isReadyToInteract() && getView() != null;
    }

    /** Reloads what the screen shows. */
    public void refresh() {
        onRefreshRequested();
    }

    /** Reloads what the screen shows; called on a ready screen whose data may be stale. */
    public void reloadIfNeeded() {
        refresh();
    }

    /** Called by {@link #refresh()}; the screen reloads its data. */
    protected void onRefreshRequested() {
    }

    /** Whether the screen is the one the user sees among its siblings (a pager's pages). */
    public void setVisibleToUser(boolean visible) {
        setUserVisibleHint(visible);
    }

    /** Opens the incident's details. */
    public void showIncident(IncidentLegacy incident) {
        getMainActivity().openIncidentDetails(incident);
    }

    /** The user came back to this screen from fragment, which was shown over it. */
    public void onReturnedFrom(Fragment fragment) {
    }

    /** The user left this screen for another one shown over it. */
    public void onNavigatedAway() {
    }
}
