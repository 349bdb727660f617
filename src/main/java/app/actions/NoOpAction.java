/*
 * Action whose execute does nothing, for places that need a BaseAction with no effect.
 */
package app.actions;

public final class NoOpAction extends BaseAction {
    @Override // app.actions.BaseAction
    public void execute() {
    }
}
