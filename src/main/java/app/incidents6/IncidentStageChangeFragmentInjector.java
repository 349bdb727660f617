/*
 * Static setters that assign a presenter factory and a stage view-model factory into an
 * IncidentStageChangeFragment's fields. Both are plain assignments with no checks. The
 * stageFactory parameter lands in viewModelFactory.
 */
package app.incidents6;

import com.evmelin.android.feature.incidents.view.stagechange.ui.IncidentStageChangeFragment;

import app.callback2.ViewPresenterFactory;

import incident.stage.IncidentStageViewModel;

public abstract class IncidentStageChangeFragmentInjector {
    public static void injectPresenter(IncidentStageChangeFragment instance, ViewPresenterFactory presenter) {
        instance.presenterFactory = presenter;
    }

    public static void injectStageFactory(IncidentStageChangeFragment instance, IncidentStageViewModel.Factory stageFactory) {
        instance.viewModelFactory = stageFactory;
    }
}
