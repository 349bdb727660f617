/*
 * Static-only Dagger factory: provideSettings returns AlertModule.provideIncidentQuery() as a
 * WorkflowService, throwing NullPointerException on null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.workflow.WorkflowService;

public abstract class ProvideSettingsFactory2 implements Factory {
    public static WorkflowService provideSettings(AlertModule alertModule) {
        return (WorkflowService) Preconditions.checkNotNullFromProvides(alertModule.provideIncidentQuery());
    }
}
