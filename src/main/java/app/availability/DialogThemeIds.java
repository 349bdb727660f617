/*
 * Holds one resource id, which getAvailabilityStatus reads while ignoring any failure.
 */
package app.availability;

public abstract class DialogThemeIds {

    public static final int dialogThemeId = 2132017528;

}
