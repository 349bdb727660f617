/*
 * Builds a fixed list of three PriveNo entries once, when the class loads, and shares it through a
 * static getter. Each entry's text comes from TextDecoder.
 */
package app.cache8;

import app.incident.actions3.Toggle;

import priveno.PriveNo;

import kotlin.collections.CollectionsKt;

import spotlight.DetailType;
import spotlight.IconKind;

import app.launch.model.LaunchType;

import app.strings.TextDecoder;

import java.util.List;

public abstract class FeatureDefaults {

    /**
     * Assigned once in the static block and returned as the same instance to every caller.
     */
    private static final List<PriveNo> items;

    public static final List<PriveNo> getItems() {
        return items;
    }

    static {
        // The PriveNo constructor arguments are positional, so keep their order when adding an
        // entry. All three entries pass true for the boolean and allow every LaunchType constant,
        // because Arrays.asList(LaunchType.values()) is built from the full enum. Only the STARTUP
        // entry has a second Action, an icon (CONNECT) on its first Action and a non-empty toggle
        // list (Toggle.ON). The other two share the same decoded first Action text.
        items = CollectionsKt.listOf(new PriveNo[]{

            new PriveNo(
                TextDecoder.decode("jOkO"),
                DetailType.INCIDENT_TIMELINE,
                TextDecoder.decode("jOk4"),
                TextDecoder.decode("jOkQ"),
                new PriveNo.Action(TextDecoder.decode("jOk0"), null),
                null,
                true,
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                java.util.Arrays.asList(LaunchType.values())
            ),

            new PriveNo(
                TextDecoder.decode("jOkT"),
                DetailType.FLOW,
                TextDecoder.decode("jOka"),
                TextDecoder.decode("jOkm"),
                new PriveNo.Action(TextDecoder.decode("jOk0"), null),
                null,
                true,
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                java.util.Arrays.asList(LaunchType.values())
            ),

            new PriveNo(
                TextDecoder.decode("jOkX"),
                DetailType.STARTUP,
                TextDecoder.decode("jOkr"),
                TextDecoder.decode("jOkA"),
                new PriveNo.Action(TextDecoder.decode("jOkS"), IconKind.CONNECT),
                new PriveNo.Action(TextDecoder.decode("jOkK"), null),
                true,
                CollectionsKt.emptyList(),
                CollectionsKt.listOf(Toggle.ON),
                java.util.Arrays.asList(LaunchType.values())
            ),
        });
    }
}
