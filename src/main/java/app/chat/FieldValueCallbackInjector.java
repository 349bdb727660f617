/*
 * Assigns a SelectionViewModel.Factory to the viewModelFactory field of a PickerFragment,
 * replacing any earlier value.
 */
package app.chat;

import app.editor.SelectionViewModel;

public abstract class FieldValueCallbackInjector {
    public static void setFieldValueCallback(PickerFragment pickerFragment, SelectionViewModel.Factory factory) {
        pickerFragment.viewModelFactory = factory;
    }
}
