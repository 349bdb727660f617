/*
 * Turns a node into a BringIntoViewHandler that asks the node's Android View to scroll a rectangle
 * onto the screen. Bounds from the supplier are shifted by the task's position and converted by
 * toRect.
 */
package app.scroll;

import app.task.Task;
import app.task.TaskResult;

import app.nodes.AlertIncidentFactory;
import app.nodes.NodeViews;

import android.graphics.Rect;
import android.view.View;

import app.core.Unit;

import app.event.Event;

import app.coroutines.Continuation;
import app.functions.Supplier;

public abstract class BringIntoViewUtils {

    public static final BringIntoViewHandler bringIntoViewRequester(AlertIncidentFactory node) {
        return new BringIntoViewHandler() {

            @Override
            public final Object bringIntoView(Task task, Supplier boundsProvider, Continuation continuation) {
                View view = NodeViews.requireView(node);
                long position = TaskResult.getPosition(task);
                Event bounds = (Event) boundsProvider.invoke();
                Event translated = bounds;
                // When the supplier returns null, no request is made; the method still returns
                // Unit.INSTANCE and never uses the continuation.
                if (bounds != null) {
                    translated = bounds.translate(position);
                }
                if (translated != null) {
                    // Passing false for the immediate flag lets the view scroll gradually rather
                    // than jump.
                    view.requestRectangleOnScreen(BringIntoViewUtils.toRect(translated), false);
                }
                return Unit.INSTANCE;
            }
        };
    }

    public static final Rect toRect(Event rect) {
        return toRectBounds(rect);
    }

    private static final Rect toRectBounds(Event rect) {
        // The int casts truncate toward zero: a left of 10.7 becomes 10 and a top of -3.2 becomes
        // -3.
        return new Rect((int)rect.getLeft(), (int)rect.getTop(), (int)rect.getRight(), (int)rect.getBottom());
    }
}
