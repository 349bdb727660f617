/*
 * Builds a SwipeableIncidentCollectionAdapter directly on the Robolectric application. Its session
 * and feature-flag objects are proxies, and its listeners each append one text line to a shared
 * list. The tests then drive swipe results and selection mode through the adapter's public methods
 * and compare the recorded lines in order. setUp loads three incidents at positions 0 to 2: one
 * triggered, one acknowledged by the session user, and one acknowledged by another user.
 */
package app.incopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evmelin.android.ui.incidents.SwipeableIncidentCollectionAdapter;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.incidents.Acknowledgement;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.links.SessionProvider;
import app.remoteconfig.FeatureFlags;
import app.strings.TextDecoder;
import app.util.SchedulerProvider;

/**
 * The open-incidents list's swipe rules: right acknowledges a triggered incident or snoozes one the
 * user acknowledged (and does nothing to one someone else acknowledged), left resolves, and no card
 * swipes while incidents are being selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeActionsTest {

    /** The statuses as IncidentLegacy compares them (its hidden keys, undecoded). */
    private static final String TRIGGERED = TextDecoder.decode("jQZjY");
    /**
     * Obtained through the same decoder as the triggered status; the test passes on whatever
     * decode returns.
     */
    private static final String ACKNOWLEDGED = TextDecoder.decode("jQZjF");

    /**
     * The session proxy returns this same object, and P2's acknowledgement names it, so P2 is
     * acknowledged by the current user.
     */
    private final User me = new User.Builder().setId("PME").build();
    /**
     * Tests compare the whole list, so a missing entry, such as none for P3's right swipe, is
     * checked just like a present one.
     */
    private final List<String> swipes = new ArrayList<>();
    private SwipeableIncidentCollectionAdapter adapter;

    @Before
    public void setUp() {
        // Answers only getUser, with the user above, and throws for any other session call.
        SessionProvider session = (SessionProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SessionProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getUser")) {
                        return me;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        // Throws on every call, so these tests fail if any swipe or selection path reads a feature
        // flag.
        FeatureFlags flags = (FeatureFlags) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FeatureFlags.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        SwipeableIncidentCollectionAdapter.SwipeListener listener = new SwipeableIncidentCollectionAdapter.SwipeListener() {
            @Override
            public void onSwipeAcknowledge(IncidentLegacy incident) {
                swipes.add("acknowledge " + incident.getId());
            }

            @Override
            public void onSwipeResolve(IncidentLegacy incident) {
                swipes.add("resolve " + incident.getId());
            }

            @Override
            public void onSwipeSnooze(IncidentLegacy incident) {
                swipes.add("snooze " + incident.getId());
            }
        };
        // Its three callbacks are recorded as selection started, selection closed and a selected
        // count.
        SwipeableIncidentCollectionAdapter.SwipeActionListener bar = new SwipeableIncidentCollectionAdapter.SwipeActionListener() {
            @Override
            public void onRefreshRequested() {
                swipes.add("selection started");
            }

            @Override
            public void onSwipeCancelled() {
                swipes.add("selection closed");
            }

            @Override
            public void onCountChanged(int itemCount) {
                swipes.add("selected " + itemCount);
            }
        };
        // Row clicks would be recorded as open with the position; no test expects such an entry.
        adapter = new SwipeableIncidentCollectionAdapter(RuntimeEnvironment.getApplication(), flags, session,
                new SchedulerProvider(), position -> swipes.add("open " + position), null, listener, bar);
        // Added in this order, so P1, P2 and P3 sit at positions 0, 1 and 2.
        adapter.addIncidents(Arrays.asList(
                incident("P1", TRIGGERED, null),
                incident("P2", ACKNOWLEDGED, me),
                incident("P3", ACKNOWLEDGED, new User.Builder().setId("POTHER").build())));
    }

    @Test
    public void rightAcknowledgesOrSnoozesAndLeftResolves() {
        swipe(0, SwipeableItemConstants.RESULT_SWIPED_RIGHT);
        swipe(1, SwipeableItemConstants.RESULT_SWIPED_RIGHT);
        swipe(2, SwipeableItemConstants.RESULT_SWIPED_RIGHT);
        swipe(2, SwipeableItemConstants.RESULT_SWIPED_LEFT);

        // Three entries for four swipes: the right swipe on P3, which another user acknowledged,
        // records nothing.
        assertEquals(Arrays.asList("acknowledge P1", "snooze P2", "resolve P3"), swipes);
    }

    @Test
    public void selectionModeStopsSwipesUntilItEnds() {
        adapter.startSelection();
        // The reaction is queried with a null holder and zeros; during selection it forbids every
        // swipe.
        assertEquals(SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY, adapter.onGetSwipeReactionType(null, 0, 0, 0));

        adapter.finishSelection(true);
        // Once selection is finished, swipes in both horizontal directions are allowed again.
        assertEquals(SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H, adapter.onGetSwipeReactionType(null, 0, 0, 0));
        // No selected-count line appears, so neither starting nor finishing a selection reported a
        // count here.
        assertEquals(Arrays.asList("selection started", "selection closed"), swipes);
        assertTrue(adapter.getSelectedIncidents().isEmpty());
    }

    /**
     * Runs both steps of the returned SwipeResultAction, as the swipe library does after a swipe,
     * so the listener fires from whichever step the adapter uses.
     */
    private void swipe(int position, int result) {
        SwipeResultAction action = adapter.onSwipeItem(null, position, result);
        action.performAction();
        action.slideAnimationEnd();
    }

    /**
     * A null acknowledger leaves the acknowledgements unset; otherwise the incident gets exactly
     * one acknowledgement by that user.
     */
    private static IncidentLegacy incident(String id, String status, User acknowledger) {
        IncidentLegacy.Builder builder = new IncidentLegacy.Builder()
                .setId(id)
                .setStatus(status)
                .setAssignments(Collections.emptyList());
        if (acknowledger != null) {
            // The User is widened to Resource before it is passed to the acknowledgement builder.
            Resource who = acknowledger;
            builder.setAcknowledgements(Collections.singletonList(
                    new Acknowledgement.Builder().setAcknowledger(who).build()));
        }
        return builder.build();
    }
}
