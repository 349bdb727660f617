/*
 * Checks each mode conversion by building the mapper directly and comparing its result with
 * equals. Stored text is parsed into ExternalMode values and joined back. ExternalMode and
 * InternalMode are mapped in both directions. An ItemsBundle is taken to a SelectedItem and back.
 * UnknownEnumException is also checked as a Failure value.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.lifecycle.flow.Failure;
import app.mapping.SelectedItem;
import app.mapping.SnapshotMapper;
import app.mapping.SnapshotReverseMapper;
import app.parse.EnumListParser;
import app.parse.EnumNameJoiner;
import app.parse.ExternalMode;
import enums.UnknownEnumException;
import mapping.InternalMode;
import mapping.ItemsBundle;
import mapping.ModeToInternalMapper;
import mapping.ModeToPublicMapper;

/**
 * The list-mode conversions: stored text to modes and back, public to internal modes and back,
 * and the ordered selection the reorder screen edits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataMappingTest {

    @Test
    public void storedModeTextDropsEmptyAndUnknownNames() {
        // TextDecoder hands keys back unchanged, so the separator is the joiner's key itself.
        List<ExternalMode> modes = new EnumListParser().map("FIRSTjjxZjjxZbogusjjxZTHIRDjjxZfirst");
        // The input splits into FIRST, an empty name, "bogus", THIRD and a lower-case "first".
        // Only the exact upper-case names survive, so the empty name, the unknown name and the
        // differently cased one are all dropped rather than failing the parse.
        assertEquals(Arrays.asList(ExternalMode.FIRST, ExternalMode.THIRD), modes);
        // Two modes give one separator between them and none at either end.
        assertEquals("FIRSTjjxZTHIRD", new EnumNameJoiner().map(modes));
        assertEquals("", new EnumNameJoiner().map(Collections.emptyList()));
    }

    @Test
    public void modesConvertOneToOneBothWays() {
        // The variables are named by the direction the types show: this mapper takes an
        // ExternalMode to an InternalMode.
        ModeToPublicMapper toInternal = new ModeToPublicMapper();
        ModeToInternalMapper toPublic = new ModeToInternalMapper();
        // Walking every ExternalMode value means a constant added to only one of the enums fails
        // here.
        for (ExternalMode mode : ExternalMode.values()) {
            InternalMode internal = toInternal.map(mode);
            assertEquals(mode.name(), internal.name());
            assertEquals(mode, toPublic.map(internal));
        }
    }

    @Test
    public void selectionKeepsGroupsAndOrderThroughARoundTrip() {
        ItemsBundle bundle = new ItemsBundle(
                Arrays.asList(InternalMode.THIRD, InternalMode.FIRST),
                Arrays.asList(InternalMode.FIFTH, InternalMode.THIRD), null);
        SelectedItem selected = new SnapshotMapper().map(bundle);
        // The order THIRD, FIRST is kept as given, not sorted by the enum order.
        assertEquals(Arrays.asList(SelectedItem.Kind.THIRD, SelectedItem.Kind.FIRST), selected.getPrimaryItems());
        // Duplicates across the groups are kept here.
        assertEquals(Arrays.asList(SelectedItem.Kind.FIFTH, SelectedItem.Kind.THIRD), selected.getSecondaryItems());
        // The reverse mapper must rebuild a bundle equal to the original one.
        assertEquals(bundle, new SnapshotReverseMapper().map(selected));
    }

    @Test
    public void unknownEnumFailureComparesByText() {
        Failure failure = new UnknownEnumException("x");
        // Two instances built from the same text must be equal.
        assertEquals(new UnknownEnumException("x"), failure);
        // The wrapped throwable is an IllegalArgumentException carrying the same text.
        assertTrue(failure.getThrowable() instanceof IllegalArgumentException);
        assertEquals("x", failure.getThrowable().getMessage());
        assertTrue(!new UnknownEnumException("x").equals(new UnknownEnumException("y")));
    }
}
