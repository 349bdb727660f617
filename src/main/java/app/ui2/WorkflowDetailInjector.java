/*
 * Static setters that write dependencies straight into a WorkflowDetailFragment's fields:
 * setViewModel stores the feature flags, setNavigator the sender factory and setListener the view
 * model factory. Each call overwrites whatever the field held before.
 */
package app.ui2;

import app.remoteconfig.FeatureFlags;
import app.sender2.SenderFactory;
import app.state4.DetailViewModel;

import com.evmelin.android.feature.workflows.view.detail.ui.WorkflowDetailFragment;

public abstract class WorkflowDetailInjector {
    public static void setViewModel(WorkflowDetailFragment workflowDetailFragment, FeatureFlags featureFlags) {
        workflowDetailFragment.featureFlags = featureFlags;
    }

    public static void setNavigator(WorkflowDetailFragment workflowDetailFragment, SenderFactory senderFactory) {
        workflowDetailFragment.senderFactory = senderFactory;
    }

    public static void setListener(WorkflowDetailFragment workflowDetailFragment, DetailViewModel.ViewModelFactory factory) {
        workflowDetailFragment.viewModelFactory = factory;
    }
}
