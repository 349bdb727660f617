/*
 * Hands out a new AccountGate, typed as AvailabilityChecker, on every createStorage call.
 */
package app.factory2;

import app.auth.di.AccountGate;
import app.auth.di.AvailabilityChecker;

public final class StorageModule {
    public final AvailabilityChecker createStorage() {
        return new AccountGate();
    }
}
