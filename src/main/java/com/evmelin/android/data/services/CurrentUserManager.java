package com.evmelin.android.data.services;

import androidx.annotation.Nullable;

import app.links.SessionProvider;
import app.model8.OnCallRequest;

import com.evmelin.android.ui.common.models.UserAccount;

/**
 * The account the app works with now, among the stored ones: the app's current sign-in
 * (app.links.SessionProvider), as the accounts list keeps it.
 */
public class CurrentUserManager {

    private final SessionProvider sessionProvider;
    private final AccountRepository accountRepository;

    public CurrentUserManager(SessionProvider sessionProvider, AccountRepository accountRepository) {
        this.sessionProvider = sessionProvider;
        this.accountRepository = accountRepository;
    }

    /** The current account; null when nobody is signed in. */
    @Nullable
    public UserAccount getCurrentAccount() {
        OnCallRequest current = sessionProvider.getAccount();
        if (current.isIncomplete()) {
            return null;
        }
        UserAccount stored = accountRepository.findAccount(current.getShiftId());
        return stored != null ? stored : UserAccount.of(current);
    }

    /** Makes [account] the current one: the app's API calls are made as its user from now on. */
    public void setCurrentAccount(UserAccount account) {
        sessionProvider.saveAccount(account.getRequest());
    }

    /** Forgets the account of the user [userId]; when it is the current one, nobody is signed in after. */
    public void removeAccount(String userId) {
        accountRepository.removeAccount(userId);
        sessionProvider.removeAccount(userId);
    }
}
