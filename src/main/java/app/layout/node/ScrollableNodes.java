/*
 * Walks the subtree under a node and reports, as a LayoutNodeInfo, each node that has a scroll
 * action and a scroll range whose maximum is above zero. getScrollAction and hasScrollableRange
 * read those two entries from a node's config. forEachScrollable drives the walk with an explicit
 * stack and recurses at every node it reports.
 */
package app.layout.node;

import app.task.Task;
import app.task.TaskResult;

import app.nodes.Coordinator;

import app.stage.ActionKeys;
import app.stage.AxisRange;
import app.stage.BusinessServiceState;
import app.stage.IncidentStage;
import app.stage.PropertyKeys;

import app.vector.ArrayVector;

import app.cache.CacheHandle;
import app.cache.CacheHandles;

import app.checks.Checks;

import androidx.compose.ui.platform.M0_2;

import java.util.List;

import kotlin.KotlinNothingValueException;

import app.functions.Function1;
import app.functions.Function2;

import app.strings.TextDecoder;

public abstract class ScrollableNodes {

    /**
     * Example: with a scroll action present and a range maximum of 120.0 this returns true; a
     * maximum of 0.0, or a missing action or range, returns false.
     */
    private static final boolean hasScrollableRange(IncidentStage node) {
        Function2 scrollAction = getScrollAction(node);
        AxisRange range = (AxisRange) BusinessServiceState.getOrNull(node.getConfig(), PropertyKeys.Companion.getScrollRange());
        return scrollAction != null && range != null && ((Number) range.getMaxValue().invoke()).floatValue() > 0.0F;
    }

    private static final List getChildren(IncidentStage node) {
        return node.getChildren(false, false, false);
    }

    public static final Function2 getScrollAction(IncidentStage node) {
        return (Function2) BusinessServiceState.getOrNull(node.getConfig(), ActionKeys.Companion.getScrollAction());
    }

    /**
     * Depth grows by one only at reported nodes, so it counts scrollable ancestors. With root at
     * depth 0, a non-scrollable A holding scrollable B holding scrollable C reports B at 1 and C
     * at 2. Children are popped from the stack's end, so the last child in a list is visited
     * first.
     */
    static final void forEachScrollable(IncidentStage node, int depth, Function1 action) {
        ArrayVector stack = new ArrayVector(new IncidentStage[16], 0);
        List children = getChildren(node);
        outer:
         do {
            stack.addAll(stack.getSize(), children);
            while (stack.isNotEmpty()) {
                IncidentStage child = (IncidentStage) stack.removeAt(stack.getSize() - 1);
                if (M0_2.g(child)) {
                    // A child with the skip key, or with empty bounds below, is dropped together
                    // with its whole subtree.
                    if (child.getConfig().contains(PropertyKeys.Companion.getSkipKey())) {
                        continue;
                    }

                    Coordinator coordinator = child.getCoordinator();
                    // A child that reaches this point must have a coordinator; without one
                    // Checks.fail runs and the walk ends with an exception.
                    if (coordinator == null) {
                        Checks.fail(TextDecoder.decode("jhuL"));
                        throw new KotlinNothingValueException();
                    }

                    Task coordinates = coordinator.getCoordinates();
                    CacheHandle bounds = CacheHandles.fromBounds(TaskResult.getBounds(coordinates));
                    if (bounds.isEmpty()) {
                        continue;
                    }

                    // nodes without a scrollable range are skipped, but their children are searched
                    if (!hasScrollableRange(child)) {
                        children = getChildren(child);
                        // Jumping to outer pushes this child's children on top of the stack
                        // without clearing it, so waiting siblings are handled after them.
                        continue outer;
                    }

                    int childDepth = depth + 1;
                    action.invoke(new LayoutNodeInfo(child, childDepth, bounds, coordinates));
                    // The recursive call walks the reported node's subtree with a fresh stack,
                    // then this loop resumes with the remaining entries.
                    forEachScrollable(child, childDepth, action);
                }
            }

            return;
        } while (true);
    }
}
