package com.evmelin.android.data.domain.user;

/**
 * Whether an account's user is on call right now (the accounts list shows it on each row).
 */
public enum OnCallStatus {
    ON_CALL,
    OFF_CALL,
    /** Not loaded yet. */
    UNKNOWN
}
