/*
 * Checks rules that other code depends on, each against real platform objects from Robolectric. It
 * covers OnCallRequest completeness and copying, and ShiftTimeRange parsing. It covers the three
 * channel helpers working over one NotificationManager. It also covers PrefFlagReader and
 * RandomPicker sharing one SharedPreferences file. The channel and preference tests run in order:
 * each assertion depends on state created earlier in the same method.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accounts.AccountProvider;
import app.incident.actions3.PrefKey;
import app.incident.actions3.ShiftTimeRange;
import app.lookup.ChannelEnabledChecker;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;
import app.lookup.NotificationChannelCreator;
import app.lookup.PrefFlagReader;
import app.model8.ChoiceKind;
import app.model8.OnCallRequest;
import app.model8.RandomPicker;
import kotlin.Unit;

/**
 * Rules of the data part that other jobs rest on: when an account request counts as complete, how
 * an account kind is read back, the notification channel checks and the choice cycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRulesTest {

    /**
     * Builds a request that passes the completeness check; each case below blanks one field. Notes
     * is an empty string here and the request still counts as complete, so notes are not required.
     */
    private static OnCallRequest.OnCallRequestBuilder complete() {
        return new OnCallRequest.OnCallRequestBuilder()
                .setName("sub").setEndTime("token").setContact(new AccountProvider("us", "example.test", null))
                .setNotes("").setReason("refresh").setShiftId("u1").setCode("c1");
    }

    @Test
    public void accountRequestIsIncompleteWithoutItsRequiredFields() {
        assertFalse(complete().build().isIncomplete());
        assertEquals("c1", complete().build().getCode());
        // An empty name counts as missing, not only a null one.
        assertTrue(complete().setName("").build().isIncomplete());
        assertTrue(complete().setEndTime(null).build().isIncomplete());
        assertTrue(complete().setContact(null).build().isIncomplete());
        assertTrue(complete().setReason(null).build().isIncomplete());
        // A copy keeps every field, the code too.
        OnCallRequest copy = new OnCallRequest.OnCallRequestBuilder(complete().build()).build();
        assertEquals("c1", copy.getCode());
        assertFalse(copy.isIncomplete());
    }

    @Test
    public void accountKindIsReadBackFromItsNameOrFallsBackToDefault() {
        // Parsing ignores case: "admin" gives ADMIN.
        assertEquals(ShiftTimeRange.ADMIN, ShiftTimeRange.fromString("admin"));
        assertEquals(ShiftTimeRange.RESTRICTED, ShiftTimeRange.fromString("RESTRICTED"));
        // A name that matches no constant, or null, falls back to DEFAULT instead of throwing.
        assertEquals(ShiftTimeRange.DEFAULT, ShiftTimeRange.fromString("owner"));
        assertEquals(ShiftTimeRange.DEFAULT, ShiftTimeRange.fromString(null));
        // The builder's range text goes through the same case-insensitive parse, so "Admin" reads
        // back as ADMIN.
        assertEquals(ShiftTimeRange.ADMIN, complete().setRangeText("Admin").build().getRange());
    }

    @Test
    public void notificationChannelChecksFollowTheChannelsThatExist() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        ChannelEnabledChecker enabled = new ChannelEnabledChecker(manager);
        // No matching channel counts as enabled.
        assertTrue(enabled.invoke(Unit.INSTANCE));
        // Once this channel exists at IMPORTANCE_NONE, the same checker instance reports disabled.
        // The check therefore reads the manager on every call rather than caching.
        manager.createNotificationChannel(new NotificationChannel("jZFu-1", "one", NotificationManager.IMPORTANCE_NONE));
        assertFalse(enabled.invoke(Unit.INSTANCE));

        NotificationChannelCreator creator = new NotificationChannelCreator(manager);
        ChannelResolver resolver = new ChannelResolver(creator, manager);
        // Without a channel holding the marker, the creator's channel is made and returned.
        NotificationChannel created = resolver.invoke(context);
        // The creator's channel is registered in the manager with IMPORTANCE_HIGH.
        assertEquals("jZFhJ", created.getId());
        assertNotNull(manager.getNotificationChannel("jZFhJ"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, created.getImportance());
        // With the created channel at high importance, the importance check passes.
        assertTrue(new ImportanceEnabledChecker(resolver).invoke(context));

        NotificationChannel marked = new NotificationChannel("x-jZFhN", "marked", NotificationManager.IMPORTANCE_NONE);
        manager.createNotificationChannel(marked);
        // The marked channel now wins over the created one, even though both exist.
        assertEquals("x-jZFhN", resolver.invoke(context).getId());
        // The marked channel's IMPORTANCE_NONE makes the importance check fail.
        assertFalse(new ImportanceEnabledChecker(resolver).invoke(context));
    }

    @Test
    public void flagReaderAndChoiceCycleUsePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("data-test", Context.MODE_PRIVATE);
        PrefFlagReader reader = new PrefFlagReader(prefs);
        assertFalse(reader.invoke(Unit.INSTANCE));
        // commit writes synchronously, so the very next read sees the flag.
        prefs.edit().putBoolean(PrefKey.FLAG_ENABLED.toString(), true).commit();
        assertTrue(reader.invoke(Unit.INSTANCE));

        // Every third pick, starting with the first, comes from the SPECIAL choices; the counter
        // lives in preferences, so a new picker continues the cycle.
        RandomPicker picker = new RandomPicker(context, prefs);
        // The counter starts at 0 and picks 1 and 2 are regular. Pick 2 comes from a fresh picker,
        // so this also shows the counter is not held in the instance. Pick 3 is special again.
        assertSame(ChoiceKind.SPECIAL, picker.pickChoice().getCategory());
        assertSame(ChoiceKind.REGULAR, picker.pickChoice().getCategory());
        assertSame(ChoiceKind.REGULAR, new RandomPicker(context, prefs).pickChoice().getCategory());
        assertSame(ChoiceKind.SPECIAL, picker.pickChoice().getCategory());
    }
}
