/*
 * Manages the account list screen: it shows stored accounts, refreshes each account's user and
 * on-call details, adds accounts through an external login flow and removes them after
 * deregistering the device. loadAccounts pushes each list index onto the position subject, and
 * subscribeToAccountFetches turns each index into a zipped user and on-call request whose result
 * updates the repository and the list. Adding starts in launchLogin, resumes when an
 * AccountAddedEvent arrives on the bus, fetches launch info, stores the new account and offers to
 * switch to it. Login progress passes through setLoginState into a BehaviorSubject that outside
 * observers read via getLoginStateObservable. The API client maps are created in onCreate, so the
 * network helpers need it to have run first.
 */
package com.evmelin.android.ui.accounts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.evmelin.android.R;
import com.evmelin.android.data.services.AccountRepository;
import com.evmelin.android.data.services.CurrentUserManager;
import app.links.EventRelay;
import com.evmelin.android.data.domain.AccountAddedEvent;
import com.evmelin.android.data.domain.LoginCancelledEvent;
import com.evmelin.android.data.domain.LoginEvent;
import com.evmelin.android.data.domain.user.OnCallStatus;
import com.evmelin.android.ui.base.list.BaseListFragment;
import com.evmelin.android.ui.common.models.AccountWarning;
import com.evmelin.android.ui.common.models.UserAccount;
import app.util.Analytics;
import com.evmelin.android.utils.DensityUtils;
import app.util.IntentFactory;
import com.evmelin.android.utils.InteractionTracker;
import com.evmelin.android.utils.LoginUrlBuilder;
import app.util.LogRouter;
import com.evmelin.android.utils.PagerDutyFactory;
import app.util.SchedulerProvider;
import com.evmelin.android.utils.SnackbarUtils;
import app.util.HtmlFormatter;
import app.util.ThemePrefs;
import com.evmelin.api.common.Environment;
import com.evmelin.api.mobile.wrappers.RegisterDeviceWrapper;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.PagerDuty;
import com.evmelin.api.v2.wrappers.LaunchInfoWrapper;
import com.evmelin.api.v2.wrappers.OnCallsWrapper;
import com.evmelin.api.v2.wrappers.UserWrapper;
import com.segment.analytics.Properties;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List fragment whose adapter holds UserAccount rows plus an optional AccountWarning row; it also
 * listens for clicks on rows and on the add button, and receives the adapter's menu and remove
 * callbacks.
 */
public final class AccountsFragment
        extends BaseListFragment<UserAccount, RecyclerView.ViewHolder, AccountAdapter>
        implements View.OnClickListener, AccountAdapter.Listener {

    /**
     * Method references kept in fields so every subscription reuses one handler instance;
     * errorHandler logs the failure and hides progress.
     */
    private final Consumer<Throwable> errorHandler = this::onResourceError;
    private final Consumer<Pair<UserWrapper, OnCallsWrapper>> accountDetailsHandler = this::onAccountDetailsLoaded;
    /**
     * A BehaviorSubject hands its latest login state to each new subscriber, so an observer
     * attaching after Started still learns that a login is running.
     */
    private BehaviorSubject<LoginEvent> loginStateSubject = BehaviorSubject.create();
    AccountRepository accountRepository;
    CurrentUserManager activeAccountProvider;
    EventRelay rxBus;
    SchedulerProvider schedulers;
    SharedPreferences preferences;
    /**
     * Set and cleared only in setLoginState; read by onResume.
     */
    private boolean loginInProgress = false;
    /**
     * Client caches keyed by account user id and created in onCreate; getApiV2 and getMobileApi
     * decide when entries are added.
     */
    private Map<String, PagerDuty> apiClientsV2;
    private Map<String, com.evmelin.api.mobile.PagerDuty> mobileApiClients;
    private AlertDialog removeAccountDialog;
    private AlertDialog switchAccountDialog;
    /**
     * Last list read from the repository in loadAccounts; positions pushed to the fetch pipeline
     * index into it, so it must be assigned before any index is emitted.
     */
    private List<UserAccount> accounts;
    private FloatingActionButton addAccountFab;

    /**
     * Bus handler for LoginCancelledEvent: a cancelled login resets the controls exactly as a
     * finished one does.
     */
    private void onLogoutEvent(LoginCancelledEvent event) throws Exception {
        setLoginState(LoginEvent.Finished.INSTANCE);
    }

    /**
     * Positive button of the remove dialog; removal always goes through the device deregistration
     * step first.
     */
    private void onRemoveConfirmed(UserAccount account, DialogInterface dialog, int which) {
        Analytics.trackEvent("removed account", null);
        deregisterAndRemove(account);
    }

    /**
     * Click handler of the empty-state button; unlike the floating button it goes straight to
     * login on the current environment, with no environment sheet and no tap analytics.
     */
    private void onAddAccountClick(View view) {
        launchLogin(environmentSettings.getEnvironment());
    }

    /**
     * Declining the switch keeps the current account active, so the device is registered for the
     * new account here and the login is marked finished.
     */
    private void onSwitchCancelled(UserAccount account, DialogInterface dialog, int which) {
        registerDeviceForAccount(account);
        setLoginState(LoginEvent.Finished.INSTANCE);
    }

    /**
     * Confirming closes the navigation panel and makes the new account the active one.
     */
    private void onSwitchConfirmed(UserAccount account, DialogInterface dialog, int which) {
        getHostActivity().getNavigationPanel().hide();
        getHostActivity().switchToAccount(account, true);
    }

    /**
     * Both requests run in parallel and zip pairs their first results, so the handler sees a user
     * and its on-call list together. Errors are logged through errorHandler and replaced by an
     * empty stream; without that, one failing account would terminate the outer flatMap and stop
     * detail loading for every later position.
     */
    private io.reactivex.ObservableSource<Pair<UserWrapper, OnCallsWrapper>> fetchAccountDetails(Integer position)
            throws Exception {
        // position is an index into the accounts field, not into the adapter.
        final UserAccount account = accounts.get(position);
        // Wrapped in an array for the on-call query, which is asked only about this user; whether
        // that response has more entries later feeds the on-call status.
        String[] userIds = new String[] { account.getUserId() };

        return Observable.<UserWrapper, OnCallsWrapper, Pair<UserWrapper, OnCallsWrapper>>zip(
                getApiV2(account).getUser(account.getUserId(), Include.none())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                getApiV2(account).getOnCalls(null, userIds, null, null, null, null,
                        Include.none(), 0, 0).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                Pair::create
        ).doOnError(errorHandler).onErrorResumeNext(Observable.<Pair<UserWrapper, OnCallsWrapper>>empty());
    }

    /**
     * A fresh login-state subject is set here too; a fragment created any other way (the
     * navigation graph's no-argument constructor) has the one made with the field.
     */
    public static AccountsFragment newInstance() {
        AccountsFragment fragment = new AccountsFragment();
        fragment.loginStateSubject = BehaviorSubject.create();
        return fragment;
    }

    /**
     * Bus handler that continues a login once the login flow reports the new account. The
     * empty-state button is disabled and progress shown while launch info is fetched on the io
     * scheduler; success and failure are both handled on the main thread.
     */
    private void onAccountAdded(AccountAddedEvent login) {
        LogRouter.logFormatted(
                "onAccountAddedEvent on %s: subdomain=%s, region=%s, userId=%s",
                this,
                login.getAccount().getSubdomain(),
                login.getAccount().getRegion(),
                login.getAccount().getUserId()
        );
        emptyView.findViewById(R.id.empty_state_cta).setEnabled(false);
        showProgress();

        addDisposable(
                getApiV2(login.getAccount())
                        .getLaunchInfo()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                info -> onLaunchInfoLoaded(login, info),
                                error -> onLaunchInfoError(error)
                        )
        );
    }

    /**
     * Registers the stored push token with the mobile API for this account; when no token is
     * stored the default is an empty string and nothing is sent. The response is ignored and a
     * failure only logs a non-fatal event, so the caller never waits on or reacts to the result.
     */
    private void registerDeviceForAccount(UserAccount account) {
        String registrationToken =
                requireContext().getSharedPreferences("gcm", Context.MODE_PRIVATE)
                        .getString(
                                "GCM_TOKEN",
                                ""
                        );
        if (!TextUtils.isEmpty(registrationToken)) {
            int dpi = DensityUtils.getDpi(requireContext());
            String appVersion = DensityUtils.getAppVersion(requireContext());

            // Sends the device model, the token, the platform string, screen dpi, SDK level and
            // app version.
            getMobileApi(account)
                    .registerDevice(Build.MODEL, registrationToken, "android", dpi,
                            Build.VERSION.SDK_INT, appVersion)
                    .enqueue(
                            new Callback<RegisterDeviceWrapper>() {
                                @Override
                                public void onResponse(Call<RegisterDeviceWrapper> call,
                                        Response<RegisterDeviceWrapper> response) {
                                }

                                @Override
                                public void onFailure(Call<RegisterDeviceWrapper> call,
                                        Throwable t) {
                                    LogRouter.logEvent("NonFatal",
                                            "AccountsFragment.registerDevice");
                                }
                            }
                    );
        }
    }

    /**
     * When the active account is removed, selection is cleared first and the empty state is
     * rechecked after the row goes, which can add the warning row; removing any other account
     * touches neither. The repository entry is removed last, by user id.
     */
    private void removeAccountLocally(final UserAccount account) {
        final boolean removingActive = account.equals(getActiveAccount());
        if (removingActive) {
            adapter.clearSelection();
        }

        ((AccountAdapter) adapter).removeItem(account);
        if (removingActive) {
            updateEmptyState();
        }
        activeAccountProvider.removeAccount(account.getUserId());
    }

    /**
     * Chooses between three displays. A null or empty accounts list hides the list and turns the
     * empty view into an add-account prompt. Otherwise the list is shown; if the adapter has no
     * data rows, a warning row is inserted at position 0 and up-navigation is turned off, else any
     * warning row is removed. Example: accounts has 2 entries but getDataCount returns 0, so the
     * list stays visible with the warning on top.
     */
    private void updateEmptyState() {
        boolean noMoreAccountsLeft = 0 == adapter.getDataCount();
        boolean currentAccountListIsEmpty = null == accounts || accounts.isEmpty();
        if (currentAccountListIsEmpty) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);

            ((TextView) emptyView.findViewById(R.id.empty_state_description_text))
                    .setText(R.string.account_warning_launch_text);
            Button actionButton = (Button) emptyView.findViewById(R.id.empty_state_cta);
            actionButton.setText(R.string.login_add_account);
            // setOnClickListener replaces the previous listener, so repeated updates do not stack
            // handlers.
            actionButton.setOnClickListener(this::onAddAccountClick);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);

            AccountWarning warning =
                    new AccountWarning(
                            R.string.account_warning_text,
                            R.color.poppy
                    );

            if (noMoreAccountsLeft) {
                androidx.appcompat.app.ActionBar actionBar = getHostActivity().getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setDisplayHomeAsUpEnabled(false);
                }
                ((AccountAdapter) adapter).insertItem(warning, 0);
            } else {
                ((AccountAdapter) adapter).removeItem(warning);
            }
        }
    }

    /**
     * Only switches when the chosen account differs from the active one; tapping the active
     * account does nothing.
     */
    private void switchAccount(final UserAccount account) {
        boolean switchingAccount = !account.equals(getActiveAccount());
        if (switchingAccount) {
            getHostActivity().switchToAccount(account, true);
            getHostActivity().getNavigationPanel().close();
        }
    }

    /**
     * Adapter menu callback; the position goes through getAccountAt, so it must address an account
     * row.
     */
    @Override
    public void onAccountMenuAction(int adapterPosition) {
        InteractionTracker.track(requireActivity(), "popup");
        switchAccount(getAccountAt(adapterPosition));
    }

    /**
     * Reloads from the repository and restarts detail fetches. After the adapter is refilled, each
     * index is pushed onto the position subject, and the subscription made in
     * subscribeToAccountFetches starts one user and on-call fetch per index; the active account is
     * marked selected along the way. Example: three accounts with the second active give
     * setSelected(1) and fetches for 0, 1 and 2.
     */
    @Override
    protected void loadAccounts() {
        accounts = accountRepository.getAccounts();
        adapter.clear();
        setItems(accounts, null);

        for (int i = 0; i < accounts.size(); i++) {
            UserAccount account = accounts.get(i);
            if (account.equals(getActiveAccount())) {
                adapter.setSelected(i);
            }
            getPositionSubject().onNext(i);
        }

        // Runs after setItems so the adapter count it checks reflects the newly loaded list.
        updateEmptyState();

        if (accounts.size() > 1) {
            Analytics.trackEvent("viewed accounts list with more than 1 account", null);
        }
    }

    /**
     * The client maps are created here and never cleared, so cached clients live as long as this
     * fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackScreen("accounts mobile");
        apiClientsV2 = new HashMap<>();
        mobileApiClients = new HashMap<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears whatever items the menu already holds, leaving this screen without options-menu
        // entries.
        menu.clear();
    }

    /**
     * Wires the detail-fetch subscription before the base view is built, then inflates the
     * floating add button into fabContainer and tags it with ACCOUNT_ADD so onClick takes the add
     * branch. The bus subscriptions for added accounts and cancelled logins observe on the main
     * thread because their handlers touch views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        subscribeToAccountFetches();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View parent = inflater.inflate(R.layout.fab_accounts_action, fabContainer);
        addAccountFab = (FloatingActionButton) parent.findViewById(R.id.add_new_account_fab);

        tagAccountAction(addAccountFab, ACCOUNT_ADD);

        setUpList();

        addDisposable(
                rxBus.ofType(AccountAddedEvent.class)
                        .observeOn(schedulers.mainThread())
                        .subscribe((login) -> onAccountAdded(login), errorHandler)
        );

        addDisposable(
                rxBus.ofType(LoginCancelledEvent.class)
                        .observeOn(schedulers.mainThread())
                        .subscribe(
                                (logout) -> onLogoutEvent(logout),
                                errorHandler
                        )
        );

        return view;
    }

    @Override
    public void onDestroy() {
        // Completing the stream ends it for observers of getLoginStateObservable.
        if (null != loginStateSubject) {
            loginStateSubject.onComplete();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields are still null when their dialog was never built.
        SnackbarUtils.dismissDialog(removeAccountDialog);
        SnackbarUtils.dismissDialog(switchAccountDialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show the progress indicator again while a login is still running
        if (loginInProgress) {
            showProgress();
        }
    }

    @Override
    protected AccountAdapter createAdapter() {
        // The fragment itself implements both View.OnClickListener and AccountAdapter.Listener and
        // is handed to the adapter with the account provider and schedulers.
        return new AccountAdapter(getHostActivity(), this, this, activeAccountProvider, schedulers);
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getEmptyStateLayout() {
        return R.layout.layout_empty_state;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected String getScreenName() {
        return "account";
    }

    /**
     * Exposes the subject only as an Observable; a subscriber receives the current state as soon
     * as it subscribes.
     */
    public Observable<LoginEvent> getLoginStateObservable() {
        return loginStateSubject;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.accounts_actions_type);

        switch (position) {
            case ACCOUNT_ADD:
                // If any stored account's subdomain starts with "pdt-", the user picks an
                // environment from a bottom sheet; otherwise the tap is logged with the current
                // environment's display name and login starts there. Example: subdomains "alpha"
                // and "pdt-beta" open the sheet; "alpha" alone goes straight to login.
                final boolean hasPdtAccounts =
                        accounts.stream().anyMatch(
                                account -> account.getSubdomain().startsWith("pdt-")
                        );

                if (hasPdtAccounts) {
                    createEnvironmentSheet().show();
                } else {
                    Environment environment = environmentSettings.getEnvironment();
                    Properties properties = new Properties().putValue(
                            Analytics.AnalyticsProperty.Environment.getKey(),
                            environment.getDisplayName()
                    );
                    Analytics.trackAction(
                            Analytics.AnalyticsEvent.Accounts,
                            Analytics.Action.Tapped,
                            "add account",
                            properties
                    );
                    launchLogin(environment);
                }

                break;

            default:
                // The tag is treated as an adapter position here; the switch only happens if that
                // account is not already active.
                InteractionTracker.track(requireActivity(), "list");
                switchAccount(getAccountAt(position));
        }
    }

    @Override
    public void onRemoveAccountClick(int adapterPosition) {
        // Stored in a field so onPause can dismiss it.
        final UserAccount account = getAccountAt(adapterPosition);
        removeAccountDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_account_dialog_title)
                .setMessage(
                        HtmlFormatter.fromHtml(
                                getString(
                                        R.string.remove_account_dialog_message,
                                        account.getSubdomain()
                                )
                        )
                )
                .setPositiveButton(
                        R.string.remove_account_dialog_positive_button_text,
                        (dialog, which) -> onRemoveConfirmed(account, dialog, which)
                )
                .setNegativeButton(R.string.remove_account_dialog_negative_button_text, null)
                .create();
        removeAccountDialog.show();
    }

    /**
     * Bottom-sheet listener. The sheet is dismissed first; an item id not recognised by
     * environmentFromMenuId starts no login but still records the tap, with an empty environment
     * value. Example: picking the staging item starts login there and logs its display name.
     */
    private void onEnvironmentSelected(final DialogInterface dialog, int itemId) {
        dialog.dismiss();

        String environmentText = "";
        Environment environment = environmentFromMenuId(itemId);
        if (environment != null) {
            launchLogin(environment);
            environmentText = environment.getDisplayName();
        }

        Properties properties = new Properties().putValue(
                Analytics.AnalyticsProperty.Environment.getKey(),
                environmentText
        );
        Analytics.trackAction(
                Analytics.AnalyticsEvent.Accounts,
                Analytics.Action.Tapped,
                "add account",
                properties
        );
    }

    /**
     * Success handler for one zipped fetch. The stored account is looked up by the fetched user's
     * id, the on-call status is derived from the user and from whether the on-call response has
     * more entries, and the repository is updated. The entry in accounts is then set back at its
     * own index, found by equals, and the whole adapter is redrawn before progress is hidden.
     */
    private void onAccountDetailsLoaded(Pair<UserWrapper, OnCallsWrapper> pair)
            throws Exception {
        UserAccount account = accountRepository.findAccount(pair.first.getUser().getId());

        OnCallStatus onCall =
                PagerDutyFactory.getOnCallStatus(
                        pair.first.getUser(),
                        pair.second.hasMore()
                );

        LogRouter.logFormatted(
                "AccountsFragment.fetchResource: getUserOnCall.success for UserAccount[user_id=%s][subdomain=%s]",
                account.getUserId(),
                account.getSubdomain()
        );

        accountRepository.updateUser(
                pair.first.getUser(),
                onCall
        );

        UserAccount updatedAccount = account;
        accounts.set(accounts.indexOf(account), updatedAccount);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    /**
     * Shared error handler for failed detail fetches and for errors in the bus subscriptions.
     */
    private void onResourceError(Throwable error) throws Exception {
        LogRouter.logMessage("AccountsFragment.onResourceError");
        LogRouter.logError(error);
        hideProgress();
    }

    /**
     * This sets the finished state: the add controls are re-enabled, Finished is emitted
     * and progress is hidden.
     */
    private void onLaunchInfoError(Throwable error) throws Exception {
        LogRouter.logError(error);
        addAccountFab.setEnabled(true);
        setLoginState(LoginEvent.Finished.INSTANCE);
        hideProgress();
        Toast.makeText(requireContext(), R.string.login_launch_failed_snackbar_text, Toast.LENGTH_LONG).show();
    }

    /**
     * Success handler for the launch-info request started in onAccountAdded. The event's account
     * is copied into a builder and its identity fields are replaced with the launch user's id,
     * avatar, name and email.
     */
    private void onLaunchInfoLoaded(AccountAddedEvent login, LaunchInfoWrapper launchInfo)
            throws Exception {
        addAccountFab.setEnabled(true);
        hideProgress();

        UserAccount.Builder userAccountBuilder = new UserAccount.Builder(login.getAccount());
        userAccountBuilder.setUserId(launchInfo.getUser().getId());
        userAccountBuilder.setAvatarUrl(launchInfo.getUser().getAvatarUrl());
        userAccountBuilder.setName(launchInfo.getUser().getName());
        userAccountBuilder.setEmail(launchInfo.getUser().getEmail());
        // The launch user carries no on-call flag here: the details fetch that loadAccounts
        // starts for the new account sets it.
        userAccountBuilder.setOnCallStatus(OnCallStatus.UNKNOWN);

        final UserAccount account = userAccountBuilder.build();

        // A duplicate shows a toast and emits Finished straight onto the subject rather than
        // through setLoginState; the floating button and progress were already reset above. A new
        // account is stored, the list reloaded so its details are fetched, and the user is asked
        // whether to switch.
        if (accountRepository.hasAccount(account)) {
            Toast.makeText(requireContext(), R.string.login_already_exists, Toast.LENGTH_LONG).show();
            loginStateSubject.onNext(LoginEvent.Finished.INSTANCE);
        } else {
            accountRepository.addAccount(account);
            loadAccounts();
            showSwitchAccountDialog(account);
        }
    }

    private void showSwitchAccountDialog(final UserAccount account) {
        switchAccountDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_switch_dialog_title)
                .setMessage(
                        HtmlFormatter.fromHtml(
                                getString(
                                        R.string.account_switch_dialog_message,
                                        account.getSubdomain()
                                )
                        )
                )
                .setNegativeButton(
                        R.string.account_switch_cancel_button_text,
                        (dialog, which) -> onSwitchCancelled(account, dialog, which)
                )
                .setPositiveButton(
                        R.string.account_switch_positive_button_text,
                        (dialog, which) -> onSwitchConfirmed(account, dialog, which)
                )
                .create();
        switchAccountDialog.show();
        // Focus is requested only after show because an AlertDialog creates its buttons when
        // shown; getButton returns null before that.
        switchAccountDialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
    }

    /**
     * Emits Started before launching the login intent with request code 1000; the browser and
     * login URL come from the environment and browser settings. If no activity can handle the
     * intent, the error is logged, a toast names the custom browser when one is configured or
     * reports that no browser exists, and Finished undoes the Started state.
     */
    private void launchLogin(Environment environment) {
        setLoginState(LoginEvent.Started.INSTANCE);
        try {
            getHostActivity().startActivityForResult(
                    IntentFactory.createLoginIntent(
                            getHostActivity().getLoginContext(),
                            preferences,
                            environment,
                            LoginUrlBuilder.resolveBrowser(environmentSettings, getHostActivity().browserSettings),
                            LoginUrlBuilder.buildLoginUrl(environment, environmentSettings)
                    ),
                    1000
            );
        } catch (ActivityNotFoundException e) {
            Analytics.logEvent("login no browser");
            LogRouter.logError(e);
            String customBrowserPackageName =
                    LoginUrlBuilder.getCustomBrowserPackage(environmentSettings, getHostActivity().browserSettings);
            if (null != customBrowserPackageName) {
                Toast.makeText(requireContext(), getString(R.string.login_no_custom_browser, getHostActivity().getCustomBrowserName()),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), R.string.login_no_browser, Toast.LENGTH_LONG).show();
            }
            setLoginState(LoginEvent.Finished.INSTANCE);
        }
    }

    /**
     * Stores the action type as a view tag and makes the fragment the click listener; onClick
     * reads the tag back as an int.
     */
    private void tagAccountAction(View accountActionView, int position) {
        accountActionView.setTag(R.id.accounts_actions_type, position);
        accountActionView.setOnClickListener(this);
    }

    /**
     * Casts the adapter item, so position must address an account row and not a warning row.
     */
    private UserAccount getAccountAt(int position) {
        return (UserAccount) adapter.getItem(position);
    }

    /**
     * Builds a bottom sheet titled with the environment prompt, with a server icon tinted by the
     * theme's textColor attribute and one item per entry in the environments menu; taps go to
     * onEnvironmentSelected.
     */
    private Dialog createEnvironmentSheet() {
        com.cocosw.bottomsheet.BottomSheet.Builder addAccountDialog = new com.cocosw.bottomsheet.BottomSheet.Builder(requireActivity());
        addAccountDialog.title(requireContext().getResources().getString(R.string.login_select_environment));

        addAccountDialog.icon(
                new IconDrawable(requireContext(), Iconify.IconValue.fa_server).colorRes(
                        ThemePrefs.resolveThemeResourceId(
                                R.attr.textColor,
                                requireContext()
                        )
                )
        );

        addAccountDialog.sheet(R.menu.environments);

        addAccountDialog.listener(this::onEnvironmentSelected);

        return addAccountDialog.build();
    }

    /**
     * Deregisters the stored push token for this account before removing it locally. Without a
     * token the account is removed at once. Otherwise removal happens in both callbacks, so the
     * account leaves the device whether the server call succeeds or fails.
     */
    private void deregisterAndRemove(final UserAccount account) {
        SharedPreferences prefs = requireContext().getSharedPreferences("gcm", Context.MODE_PRIVATE);
        final String deviceToken =
                prefs.getString("GCM_TOKEN", "");
        if (TextUtils.isEmpty(deviceToken)) {
            removeAccountLocally(account);
            return;
        }
        getMobileApi(account)
                .deregisterDevice(deviceToken)
                .enqueue(new Callback<Object>() {
                    // Retrofit calls onResponse for any HTTP status, error codes included, which
                    // is why the log says maybe_success and records the code.
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        LogRouter.logFormatted(
                                "AccountsFragment.deregisterDevice: deregisterDevice.maybe_success deviceToken=%s, response=%d",
                                deviceToken,
                                response.code()
                        );
                        removeAccountLocally(account);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        LogRouter.logEvent(
                                "DeregisterDeviceFailure",
                                "AccountsFragment.deregisterDevice: deregisterDevice.failure deviceToken=" +
                                        deviceToken
                        );
                        removeAccountLocally(account);
                    }
                });
    }

    /**
     * Maps the six environment menu ids to Environment values; any other id gives null, which
     * onEnvironmentSelected treats as no login.
     */
    private Environment environmentFromMenuId(Integer itemId) {
        if (itemId == R.id.env_production) {
            return Environment.PRODUCTION;
        } else if (itemId == R.id.env_load_test) {
            return Environment.LOAD_TEST;
        } else if (itemId == R.id.env_staging) {
            return Environment.STAGING;
        } else if (itemId == R.id.env_local) {
            return Environment.LOCAL;
        } else if (itemId == R.id.env_global) {
            return Environment.GLOBAL;
        } else if (itemId == R.id.env_global_staging) {
            return Environment.GLOBAL_STAGING;
        }
        return null;
    }

    /**
     * Each index pushed onto the position subject is mapped with flatMap to a detail fetch, so
     * fetches for different accounts run concurrently and results arrive in completion order, not
     * list order.
     */
    private void subscribeToAccountFetches() {
        addDisposable(
                getPositionSubject().flatMap(
                        this::fetchAccountDetails
                ).subscribe(
                        accountDetailsHandler,
                        errorHandler
                )
        );
    }

    /**
     * Started disables both add controls and shows progress, and Finished reverses that. Every
     * state, including any other kind, is forwarded to loginStateSubject. loginInProgress lets onResume
     * show the progress again.
     */
    private void setLoginState(LoginEvent loginState) {
        if (loginState instanceof LoginEvent.Started) {
            loginInProgress = true;
            emptyView.findViewById(R.id.empty_state_cta).setEnabled(false);
            addAccountFab.setEnabled(false);
            showProgress();
        } else if (loginState instanceof LoginEvent.Finished) {
            loginInProgress = false;
            emptyView.findViewById(R.id.empty_state_cta).setEnabled(true);
            addAccountFab.setEnabled(true);
            hideProgress();
        }
        // Emitted after the controls change, so a subscriber reacting synchronously to the state
        // sees the screen already updated.
        loginStateSubject.onNext(loginState);
    }

    /**
     * Creates a mobile API client the first time a user id is seen and returns the cached one on
     * later calls.
     */
    private com.evmelin.api.mobile.PagerDuty getMobileApi(UserAccount account) {
        String id = account.getUserId();

        if (!mobileApiClients.containsKey(id)) {
            mobileApiClients.put(id, PagerDutyFactory.createMobileApi(account, accountRepository, activeAccountProvider));
        }
        return mobileApiClients.get(id);
    }

    /**
     * Same caching as getMobileApi, except that a null or empty user id gets a fresh client on
     * every call and it is never stored. Example: an account with id "P1" reuses one client; one
     * with an empty id builds a new client each time.
     */
    private PagerDuty getApiV2(UserAccount account) {
        String id = account.getUserId();

        if (!apiClientsV2.containsKey(id)) {
            PagerDuty client = PagerDutyFactory.createApi(account, accountRepository, activeAccountProvider);
            if (null != id && !id.isEmpty()) {
                apiClientsV2.put(id, client);
            }
            return client;
        } else {
            return apiClientsV2.get(id);
        }
    }

    /**
     * Read from the provider on every call, so each comparison sees the active account as it is at
     * that moment.
     */
    private UserAccount getActiveAccount() {
        return activeAccountProvider.getCurrentAccount();
    }

    // Click tag of the add-account button; any other tag is an adapter position
    final static int ACCOUNT_ADD = 2017;
}
