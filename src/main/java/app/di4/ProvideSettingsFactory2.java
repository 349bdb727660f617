package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.workflow.WorkflowService;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideSettingsFactory2 implements d_2 {
    /**
     * Despite the name, this returns the alert module's incident query.
     */
    public static WorkflowService provideSettings(AlertModule alertModule) {
        return (WorkflowService) f_2.e(alertModule.provideIncidentQuery());
    }
}
