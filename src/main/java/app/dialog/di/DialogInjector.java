/*
 * Assigns the view-model factory directly onto the fragment's field, with no null check; a
 * repeated call overwrites the earlier value.
 */
package app.dialog.di;

public abstract class DialogInjector {
    public static void injectDialogListener(NotificationSettingsFragment fragment,
                                            NotificationSettingsViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
