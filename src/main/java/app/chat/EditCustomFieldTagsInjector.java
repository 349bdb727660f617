/*
 * Writes dependencies straight into EditCustomFieldTagsFragment fields: setTagSource fills
 * presenterFactory and setTagsCallback fills viewModelFactory. Each call overwrites whatever value
 * the field held before.
 */
package app.chat;

import app.editor.EditorViewModel;

import app.presenter3.PresenterFactory;

import com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldTagsFragment;

public abstract class EditCustomFieldTagsInjector {
    public static void setTagSource(EditCustomFieldTagsFragment editCustomFieldTagsFragment, PresenterFactory presenterFactory) {
        editCustomFieldTagsFragment.presenterFactory = presenterFactory;
    }

    public static void setTagsCallback(EditCustomFieldTagsFragment editCustomFieldTagsFragment, EditorViewModel.Factory factory) {
        editCustomFieldTagsFragment.viewModelFactory = factory;
    }
}
