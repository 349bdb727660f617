/*
 * Abstract base for actions that run through one no-argument execute call.
 */
package app.actions;

public abstract class BaseAction {
    public abstract void execute();
}
