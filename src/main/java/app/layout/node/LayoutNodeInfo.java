/*
 * Immutable record of one node reported by ScrollableNodes.forEachScrollable: the node, its
 * nesting depth, and two values taken from its coordinator. toString joins decoded labels with the
 * field values and ends with ')'.
 */
package app.layout.node;

import app.task.Task;

import app.stage.IncidentStage;

import app.cache.CacheHandle;

import app.strings.TextDecoder;

final class LayoutNodeInfo {

    private final IncidentStage node;

    private final int depth;

    /**
     * ScrollableNodes passes the node's bounds handle in here, while the coordinator's coordinates
     * task goes into context.
     */
    private final CacheHandle coordinates;

    private final Task context;

    public LayoutNodeInfo(IncidentStage node, int depth, CacheHandle coordinates, Task context) {
        this.node = node;
        this.depth = depth;
        this.coordinates = coordinates;
        this.context = context;
    }

    public final Task getContext() {
        return this.context;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final IncidentStage getNode() {
        return this.node;
    }

    public final CacheHandle getCoordinates() {
        return this.coordinates;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jhuJ") + this.node + TextDecoder.decode("jhuH") + this.depth + TextDecoder.decode("jhut") + this.coordinates + TextDecoder.decode("jhuk") + this.context + ')';
    }
}
