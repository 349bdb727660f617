package com.evmelin.android.data.domain;

import com.evmelin.android.ui.common.models.UserAccount;

/**
 * Posted on the app's event relay when a sign-in added an account: the account as signed in
 * (its region and user id, before its user's details are loaded).
 */
public final class AccountAddedEvent {
    private final UserAccount account;

    public AccountAddedEvent(UserAccount account) {
        this.account = account;
    }

    public UserAccount getAccount() {
        return account;
    }
}
