/*
 * Copies the given services into the fields of an AccountsFragment. It keeps no state and cannot
 * be instantiated.
 */
package com.evmelin.android.ui.accounts;

import android.content.SharedPreferences;

import app.links.EventRelay;
import app.util.SchedulerProvider;

import com.evmelin.android.data.services.AccountRepository;
import com.evmelin.android.data.services.CurrentUserManager;

/**
 * Sets the accounts list's package-private fields (app.injection.DaggerAppComponent calls it).
 */
public final class AccountsListInjector {

    private AccountsListInjector() {
    }

    /**
     * Must run before the fragment reads any of these fields. Each argument goes to the field of
     * the same name, and the CurrentUserManager is stored as activeAccountProvider.
     */
    public static void inject(AccountsFragment fragment, AccountRepository accountRepository,
            CurrentUserManager activeAccountProvider, EventRelay rxBus, SchedulerProvider schedulers,
            SharedPreferences preferences) {
        fragment.accountRepository = accountRepository;
        fragment.activeAccountProvider = activeAccountProvider;
        fragment.rxBus = rxBus;
        fragment.schedulers = schedulers;
        fragment.preferences = preferences;
    }
}
