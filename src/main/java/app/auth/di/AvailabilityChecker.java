/*
 * Contract for a yes-or-no availability check that takes an Android Context.
 */
package app.auth.di;

import android.content.Context;

public interface AvailabilityChecker {
    boolean isAvailable(Context context);
}
