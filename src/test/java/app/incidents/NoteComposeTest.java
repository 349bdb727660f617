/*
 * Navigates MainActivity to an incident's details, taps the notes card's post button, fills in and
 * submits the note form, then polls the views for the failure snackbar. The form's request stream
 * is subscribed to through reflection before submitting, so the sent request is captured. Its
 * token must be the incident id the details were opened with. Private fields are read with the
 * field helper, which walks up the class hierarchy.
 */
package app.incidents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evmelin.android.AppTestRunner;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.android.ui.incidentdetails.details.IncidentSection;
import com.evmelin.android.ui.incidentdetails.details.IncidentTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.automation.NotesSection;
import app.incidentdetails.IncidentDetailsFragment;
import app.incidentdetails.destinations.IncidentDestinations;
import app.notes.compose.NoteComposeFragment;
import app.notes.compose.NoteRequest;
import app.strings.TextDecoder;
import app.ui.binding.LinearFormBinding;
import io.reactivex.subjects.PublishSubject;

/**
 * Adding a note from an incident's details (the notes card's post button): the note form sends the
 * note for the incident it was opened for, and with nobody signed in to the server shows its own
 * failure message.
 */
@RunWith(AppTestRunner.class)
public class NoteComposeTest {

    @Test
    public void theNoteGoesToTheIncidentAndItsFailureIsShown() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Opens the details for P1 on the triage tab. The main looper must be idled before the
            // child fragments exist.
            host.getNavController().navigate(IncidentDestinations.factory.createIncidentTab(
                    "P1", "Checkout", IncidentTab.TRIAGE, IncidentSection.NONE, null));
            shadowOf(Looper.getMainLooper()).idle();
            // The tabs fragment is the host's primary navigation fragment, and both the details
            // and the note form are its children.
            Fragment tabs = host.getChildFragmentManager().getPrimaryNavigationFragment();
            IncidentDetailsFragment details = (IncidentDetailsFragment) tabs.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof IncidentDetailsFragment).findFirst().get();

            ((NotesSection) field(details, "responderCard")).getPostButtonComponent().getBinding().actionButton.performClick();
            // After the looper runs, the post button's click has added the note form as another
            // child of the tabs fragment.
            shadowOf(Looper.getMainLooper()).idle();
            NoteComposeFragment note = (NoteComposeFragment) tabs.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NoteComposeFragment).findFirst().get();
            // Subscribing before the submit click makes the request land in sent.
            List<NoteRequest> sent = new ArrayList<>();
            ((PublishSubject<NoteRequest>) field(note, "requestSubject")).subscribe(sent::add);
            LinearFormBinding form = (LinearFormBinding) note.getBinding();
            form.inputField.setText("Rolled back the deploy");
            form.firstButton.performClick();

            // The decoded text is the message the test expects to find in a snackbar.
            String failed = TextDecoder.decode("jgSk");
            List<String> shown = new ArrayList<>();
            // Repeats up to 50 times: idle the looper, sleep 20 ms and rescan the views. It stops
            // early once the message is found, so the sleeps add up to about one second at most.
            for (int i = 0; i < 50 && !shown.contains(failed); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                collectSnackbars(note.requireView().getRootView(), shown);
            }
            // sent.get(0) throws if no request was sent.
            assertEquals("P1", sent.get(0).getToken());
            assertTrue(shown + "", shown.contains(failed));
        }
    }

    /**
     * Depth-first walk that collects the text of every snackbar text view under the given view.
     */
    private static void collectSnackbars(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Finds the field by name on the class or any superclass and reads it even if private. Throws
     * NoSuchFieldException when no class in the chain declares it.
     */
    private static Object field(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
