/*
 * Writes dependencies straight into EditCustomFieldsFragment fields, despite what the method names
 * suggest: setDataSource fills ruleChecker, setFieldSelector fills senderFactory and
 * setFieldTypeListener fills viewModelFactory. Each call overwrites the field's previous value.
 */
package app.chat;

import app.editor.LibraryViewModel;

import app.factory3.RuleChecker;

import app.sender.SenderFactory;

import com.evmelin.android.feature.editcustomfields.view.ui.EditCustomFieldsFragment;

public abstract class EditCustomFieldsInjector {
    public static void setDataSource(EditCustomFieldsFragment editCustomFieldsFragment, RuleChecker ruleChecker) {
        editCustomFieldsFragment.ruleChecker = ruleChecker;
    }

    public static void setFieldSelector(EditCustomFieldsFragment editCustomFieldsFragment, SenderFactory senderFactory) {
        editCustomFieldsFragment.senderFactory = senderFactory;
    }

    public static void setFieldTypeListener(EditCustomFieldsFragment editCustomFieldsFragment, LibraryViewModel.Factory factory) {
        editCustomFieldsFragment.viewModelFactory = factory;
    }
}
