/*
 * Static helpers that write dependencies straight into WorkflowsListFragment fields.
 * injectPresenter stores the FeatureFlags, injectNavigator the EventSenderFactory and
 * injectListener the ItemViewModel.FactoryBuilder. They only assign, so they must run before the
 * fragment reads those fields.
 */
package app.navigation4;

import com.evmelin.android.feature.workflows.view.list.ui.WorkflowsListFragment;

import analytics.events.EventSenderFactory;

import app.remoteconfig.FeatureFlags;

import app.items2.ItemViewModel;

public abstract class WorkflowsListFragmentInjector {

  public static void injectPresenter(WorkflowsListFragment instance, FeatureFlags param) {
    instance.featureFlags = param;
  }

  public static void injectNavigator(WorkflowsListFragment instance, EventSenderFactory param) {
    instance.eventSenderFactory = param;
  }

  public static void injectListener(WorkflowsListFragment instance, ItemViewModel.FactoryBuilder param) {
    instance.viewModelFactoryBuilder = param;
  }
}
