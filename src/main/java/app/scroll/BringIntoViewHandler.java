/*
 * Single-method contract taking a task, a bounds supplier and a continuation, and returning an
 * Object.
 */
package app.scroll;

import app.task.Task;

import app.functions.Supplier;

import app.coroutines.Continuation;

public interface BringIntoViewHandler {

    Object bringIntoView(Task task, Supplier boundsProvider, Continuation continuation);
}
