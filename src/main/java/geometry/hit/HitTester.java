/*
 * Static helpers for pointer handling. The hit test checks whether a packed point falls inside the
 * bounds of the task attached to a cache state. The touch helper presses an item on a TouchTarget
 * and then notifies it. The invoke helper applies an action to a session and continues into
 * SessionOps.traverse only when the action returns CONTINUE.
 */
package geometry.hit;

import tasks.Task;
import tasks.TaskResult;

import sessions.Session;
import sessions.SessionOps;
import sessions.SessionHolder;
import sessions.SessionState;

import sizes.SizeUtil;

import functions.Function1;

public abstract class HitTester {

    public static final boolean isPointInside(CacheState state, long point) {
        return containsPoint(state, point);
    }

    public static final void dispatchTouch(TouchTarget target, Item item) {
        pressAndNotify(target, item);
    }

    public static final void dispatchInvoke(Session session, Function1 action) {
        invokeAndDispatch(session, action);
    }

    /**
     * A detached node or a detached task returns false before any size or origin is read.
     */
    private static final boolean containsPoint(CacheState state, long point) {
        if (!state.getNode().isAttached()) {
            return false;
        }

        Task task = SessionHolder.require(state).getTask();
        if (!task.isAttached()) {
            return false;
        }

        // Size and origin are packed longs, unpacked by SizeUtil and PointMath; the rectangle
        // spans from the origin to the origin plus width and height.
        long bounds = task.getSize();
        int width = SizeUtil.getWidth(bounds);
        int height = SizeUtil.getHeight(bounds);
        long origin = TaskResult.getOrigin(task);

        float left = points.PointMath.getX(origin);
        float top = points.PointMath.getY(origin);
        float right = left + (float) width;
        float bottom = top + (float) height;

        float x = points.PointMath.getX(point);
        float y = points.PointMath.getY(point);
        // Edges are inclusive: with origin (10, 20) and size 100 by 50, the points (10, 20) and
        // (110, 70) are inside, while (110.5, 70) is not.
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    private static final void pressAndNotify(TouchTarget target, Item item) {
        target.pressItem(item);
        target.notifyItemChanged(item);
    }

    private static final void invokeAndDispatch(Session session, Function1 action) {
        // The action is applied to the session itself first, and any result other than CONTINUE
        // stops before SessionOps.traverse.
        if (action.invoke(session) != SessionState.CONTINUE) {
            return;
        }
        SessionOps.traverse(session, action);
    }
}
