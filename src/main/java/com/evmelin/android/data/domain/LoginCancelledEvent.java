package com.evmelin.android.data.domain;

/**
 * Posted on the app's event relay when a sign-in ended without adding an account.
 */
public final class LoginCancelledEvent {
}
