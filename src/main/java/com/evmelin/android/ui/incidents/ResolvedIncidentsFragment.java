/*
 * Shows resolved incidents as a paged list and lets the user jump to one incident by typing its
 * reference. `setupList` adds a divider and subscribes to `getPageChanges()`. Each offset it emits
 * becomes an API request whose results go to `successHandler` or `errorHandler`. A search menu
 * item opens a dialog whose text, confirmed by the button or the keyboard's done action, is handed
 * to the presenter's `goToIncident`. The dialog reference is kept so it can be dismissed from the
 * editor action and from `b1`.
 */
package com.evmelin.android.ui.incidents;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.evmelin.android.PagerDutyConstants;
import com.evmelin.android.R;
import com.evmelin.android.core.models.enums.AccountAbility;
import com.evmelin.android.ui.base.BaseListFragment;
import app.util.Analytics;
import com.evmelin.android.utils.Logger;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.Include;

import f.a.q;

import java.util.Objects;

public final class ResolvedIncidentsFragment extends BaseListFragment {

    /**
     * Null until the first dialog is built; each call to `showGoToIncidentDialog` replaces it with
     * a new dialog.
     */
    private AlertDialog goToIncidentDialog = null;

    /**
     * The privileges include is requested only when the `ADVANCED_PERMISSIONS` flag is on;
     * otherwise no includes are sent.
     */
    private String[] getIncludes() {
        if (featureFlags.isEnabled(AccountAbility.ADVANCED_PERMISSIONS)) {
            return Include.from(Include.PRIVILEGES);
        } else {
            return Include.none();
        }
    }

    /**
     * One page request: the team filter, the includes, a page size of `DEFAULT_LIMIT`, the offset
     * just emitted and the current sort order. `assigneeId` is null unless a team filter is set.
     * Results are observed on the scheduler returned by `f.a.x.c.a.a()`.
     */
    private q fetchResolvedIncidents(String assigneeId, Integer offset) throws Exception {
        return getApi().getResolvedIncidents(teamFilter, getIncludes(), PagerDutyConstants.DEFAULT_LIMIT, offset,
                getSortOrder(), assigneeId).observeOn(f.a.x.c.a.a());
    }

    /**
     * The positive button sends the text unchanged, even when empty, and only while `isReady()`;
     * `dialog` and `id` are not used.
     */
    private void onGoToIncidentConfirmed(EditText editText, DialogInterface dialog,
                                         int id) {
        if (isReady()) {
            getPresenter().goToIncident(editText.getText().toString());
        }
    }

    /**
     * Only the done action is handled. Empty text is not sent, but the dialog is still dismissed.
     * Returning false leaves the action unconsumed, so the default editor handling still runs.
     */
    private boolean onGoToIncidentEditorAction(EditText editText, TextView textView, int actionId,
                                               KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String editorText = editText.getText().toString();
            if (!editorText.isEmpty() && isReady()) {
                getPresenter().goToIncident(editorText);
            }

            SnackbarUtils.dismiss(goToIncidentDialog);
        }

        return false;
    }

    /**
     * Stores a null team array under "teamIds".
     */
    public static ResolvedIncidentsFragment newInstance() {
        return newInstance(null);
    }

    public static ResolvedIncidentsFragment newInstance(String[] teamIds) {
        ResolvedIncidentsFragment fragment = new ResolvedIncidentsFragment();

        Bundle args = new Bundle();
        // The array is stored as given, null included.
        args.putStringArray("teamIds", teamIds);
        fragment.T1(args);

        return fragment;
    }

    /**
     * Builds a fresh dialog on every call. The lambdas capture this dialog's `editText`, so each
     * dialog reads its own field.
     */
    private void showGoToIncidentDialog() {
        LayoutInflater inflater = LayoutInflater.from(K());
        View dialogView = inflater.inflate(R.layout.edit_text_go_to_incident_dialog, null);
        final EditText editText = dialogView.findViewById(R.id.edit_text);
        goToIncidentDialog = new AlertDialog.Builder(K())
                .setTitle(R.string.view_incident_dialog_title)
                .setView(dialogView)
                .setPositiveButton(R.string.view_incident_dialog_positive_button_text,
                        (dialog, id) -> onGoToIncidentConfirmed(editText, dialog, id))
                .setNegativeButton(R.string.view_incident_dialog_negative_button_text, null)
                .create();
        editText.setOnEditorActionListener((view, actionId, keyEvent) ->
                onGoToIncidentEditorAction(editText, view, actionId, keyEvent));
        // `getWindow()` is called after `create()`, and the visible soft-input state opens the
        // keyboard together with the dialog.
        goToIncidentDialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        goToIncidentDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This item id is the one `Z0` checks to open the dialog.
        menu.add(Menu.NONE, R.id.view_incident_menu_item,
                Menu.NONE, R.string.find_action_item)
                .setIcon(R.drawable.ic_search)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void setupList(LayoutInflater inflater) {
        super.setupList(inflater);

        // `requireNonNull` throws rather than building a divider from a null `R()` result; the
        // drawable is guarded the same way.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(R()),
                DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = c.h.e.a.f(R(), R.drawable.incident_list_divider);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(dividerDrawable));
        recyclerView.h(dividerItemDecoration);

        String assigneeId = null;
        // With a team filter, the request is narrowed to the current user's id, and a missing
        // current user throws. Without one, `assigneeId` stays null, which is passed as is.
        if (teamFilter != null) {
            assigneeId = Objects.requireNonNull(currentUserManager.getCurrentUser()).getId();
        }

        // Lambdas may capture only effectively final locals, and `assigneeId` is reassigned above.
        final String finalAssigneeId = assigneeId;
        // `flatMap` starts a request for each offset without cancelling earlier ones, so pages can
        // arrive out of order. The subscription is registered through `addDisposable`.
        addDisposable(getPageChanges()
                .flatMap(offset -> fetchResolvedIncidents(finalAssigneeId, offset))
                .subscribe(successHandler, errorHandler));
    }

    @Override
    public boolean Z0(MenuItem item) {
        final int menuItemId = item.getItemId();

        // Only the find item is handled here; every other item goes to `super.Z0`.
        if (menuItemId == R.id.view_incident_menu_item) {
            showGoToIncidentDialog();

            Analytics.trackEvent("tapped view incident", Analytics.Category.ResolvedIncidents,
                    Analytics.AnalyticsAction.List, "tapped view resolved incident", null);
            return true;
        } else {
            return super.Z0(item);
        }
    }

    @Override
    public void b1() {
        super.b1();
        // Runs after `super.b1()` so that a dialog still open at that point is closed.
        SnackbarUtils.dismiss(goToIncidentDialog);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first; the analytics event and log line only record the manual
        // pull.
        super.onRefresh();

        Analytics.trackEvent("manual refresh resolved incidents list", Analytics.Category.ResolvedIncidents,
                Analytics.AnalyticsAction.List, "manually refreshed resolved incidents", null);
        Logger.log("manual pull to refresh (resolved incident)");
    }
}
