/*
 * Runnable base whose run() calls the subclass's execute() and hands any Exception it throws to
 * the optional ResultCallback given at construction; with the no-argument constructor such errors
 * are dropped.
 */
package app.service2;

import results.ResultCallback;

public abstract class BaseTask implements Runnable {
    private final ResultCallback listener;

     BaseTask() {
        this.listener = null;
    }

    protected abstract void execute();

    final ResultCallback getListener() {
        return this.listener;
    }

    public BaseTask(ResultCallback listener) {
        this.listener = listener;
    }

    public final void reportError(Exception error) {
        ResultCallback listener = this.listener;
        if (listener != null) {
            listener.fail(error);
        }
    }

    @Override
    public final void run() {
        // Only Exception is caught, so a failing task does not escape into the Handler thread,
        // while Errors still propagate.
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }
}
