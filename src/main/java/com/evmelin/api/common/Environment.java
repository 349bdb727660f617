package com.evmelin.api.common;

import accounts.AccountProvider;

/**
 * The service environments an account can be signed in to (the accounts list offers them when
 * one of its accounts is an internal test account). Each one signs in to the region the app is
 * set to (accounts.AccountProvider.DEFAULT, whose domain is the app.server.domain setting): the
 * app knows no other region's address.
 */
public enum Environment {
    PRODUCTION("production"),
    LOAD_TEST("load test"),
    STAGING("staging"),
    LOCAL("local"),
    GLOBAL("global"),
    GLOBAL_STAGING("global staging");

    private final String displayName;

    Environment(String displayName) {
        this.displayName = displayName;
    }

    /** The name analytics record the environment under. */
    public String getDisplayName() {
        return displayName;
    }

    /** The region a sign-in to this environment goes to. */
    public AccountProvider getAccountProvider() {
        return AccountProvider.DEFAULT;
    }
}
