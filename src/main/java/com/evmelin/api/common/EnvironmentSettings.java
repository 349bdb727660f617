package com.evmelin.api.common;

import accounts.AccountProvider;

/**
 * The environment the app is set to: LOCAL when the region's domain is this machine (the
 * app.server.domain setting unset or localhost), PRODUCTION otherwise.
 */
public class EnvironmentSettings {

    private static final String LOCAL_HOST = "localhost";

    public Environment getEnvironment() {
        return LOCAL_HOST.equals(AccountProvider.DEFAULT.getDomain()) ? Environment.LOCAL : Environment.PRODUCTION;
    }
}
