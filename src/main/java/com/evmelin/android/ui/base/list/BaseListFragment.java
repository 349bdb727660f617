package com.evmelin.android.ui.base.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.auth.result.AuthResult;
import app.auth.result.AuthResultContract;
import app.links.EventRelay;

import com.evmelin.android.R;
import com.evmelin.android.data.domain.AccountAddedEvent;
import com.evmelin.android.data.domain.LoginCancelledEvent;
import com.evmelin.android.data.services.CurrentUserManager;
import com.evmelin.android.ui.common.models.UserAccount;
import com.evmelin.api.common.Environment;
import com.evmelin.api.common.EnvironmentSettings;

import dagger.android.support.AndroidSupportInjection;
import enums.EnumConverter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The accounts list's base (the list of another version, com.evmelin.android.ui.accounts): a
 * list over an empty-state layout, a progress indicator and a container for a floating button.
 * The subclass sets the list up ({@link #setUpList}) while its view is created and fills it in
 * {@link #loadAccounts}, which runs once the view exists; {@link #getPositionSubject} carries the
 * positions whose details it loads. A login started through {@link #getHostActivity} (AuthActivity,
 * app.auth.result.AuthResultContract) reports back on the app's event relay: an
 * {@link AccountAddedEvent} with the signed-in account, or a {@link LoginCancelledEvent}.
 *
 * @param <T>  a data row's item
 * @param <VH> the holder of a data row
 * @param <A>  the list's adapter
 */
public abstract class BaseListFragment<T, VH extends RecyclerView.ViewHolder, A extends ItemsAdapter<T>>
        extends Fragment {

    /** The request code a login is started with. */
    public static final int LOGIN_REQUEST = 1000;

    /** The environment the app is set to. */
    public EnvironmentSettings environmentSettings;
    /** The app's event relay, which a login's outcome is posted on. */
    public EventRelay loginEvents;
    /** The app's current account. */
    public CurrentUserManager currentUserManager;

    protected A adapter;
    protected RecyclerView recyclerView;
    protected View emptyView;
    protected ViewGroup fabContainer;
    private ProgressBar progressView;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();

    /** The list's adapter, created with the view. */
    protected abstract A createAdapter();

    /** Fills the list. */
    protected abstract void loadAccounts();

    /** Whether rows are separated by dividers. */
    protected boolean isDividerEnabled() {
        return true;
    }

    /** The layout shown when the list is empty. */
    protected abstract int getEmptyStateLayout();

    /** The name the screen is tracked under. */
    protected abstract String getScreenName();

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_accounts_list, container, false);
        recyclerView = root.findViewById(R.id.accounts_list);
        progressView = root.findViewById(R.id.accounts_progress);
        fabContainer = root.findViewById(R.id.accounts_fab_container);
        FrameLayout emptyContainer = root.findViewById(R.id.accounts_empty_container);
        emptyView = inflater.inflate(getEmptyStateLayout(), emptyContainer, false);
        emptyContainer.addView(emptyView);
        adapter = createAdapter();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAccounts();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /** Lays the list out, one row under the other, and attaches the adapter. */
    protected void setUpList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (isDividerEnabled()) {
            recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
    }

    /** Shows [items] as the list's data rows; [emptyMessage] (when given) says that there are none. */
    protected void setItems(List<? extends T> items, @Nullable String emptyMessage) {
        adapter.setItems(items);
        if (emptyMessage != null && items.isEmpty() && emptyView instanceof android.widget.TextView) {
            ((android.widget.TextView) emptyView).setText(emptyMessage);
        }
    }

    protected void showProgress() {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    protected PublishSubject<Integer> getPositionSubject() {
        return positionSubject;
    }

    /** Keeps [disposable] until the view goes. */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected AccountsHost getHostActivity() {
        return new AccountsHost(this);
    }

    /**
     * A login's outcome: the sign-in screen answers OK with the account it added (and made the
     * current one); anything else ends the login without an account.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != LOGIN_REQUEST) {
            return;
        }
        AuthResult result = new AuthResultContract(new EnumConverter(Environment.class)).parseResult(resultCode, data);
        UserAccount added = result instanceof AuthResult.Rejection ? currentUserManager.getCurrentAccount() : null;
        if (added != null) {
            loginEvents.accept(new AccountAddedEvent(added));
        } else {
            loginEvents.accept(new LoginCancelledEvent());
        }
    }
}
