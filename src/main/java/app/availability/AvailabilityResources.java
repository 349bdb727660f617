package app.availability;

import android.content.Context;
import android.content.res.Resources;

/**
 * Static access to AvailabilityCore helpers. requiredVersion mirrors REQUIRED_VERSION.
 */
public abstract class AvailabilityResources extends AvailabilityCore {
    /**
     * The required version value.
     */
    public static final int requiredVersion = AvailabilityCore.REQUIRED_VERSION;

    /**
     * Returns the resources of the checked package, or null if it is not installed.
     */
    public static Resources loadPlayServicesResources(Context context) {
        return AvailabilityCore.loadPlayServicesResources(context);
    }
}
