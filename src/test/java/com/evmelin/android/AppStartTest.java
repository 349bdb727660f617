/*
 * Boots MainActivity through the app's runner, which installs the manifest's content providers
 * before the Application starts. The test checks that the bottom navigation is visible, that its
 * first item is selected and titles the toolbar, and that another activity was started on top. It
 * then walks the window's view tree with describe and prints the collected lines. describe handles
 * plain Views and hands any Compose root to describeCompose, and both helpers append to one shared
 * list in tree order, so the printed report follows the on-screen nesting.
 */
package com.evmelin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way a launcher does: the Application from the manifest, then MainActivity.
 * Checks that the first screen is up and prints what it shows.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheFirstScreen() {
        // setup() runs create, start, resume and the first layout, so the views and the selected
        // menu item exist before they are read. The controller is closed when the block ends, even
        // when an assertion throws.
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
            assertNotNull(toolbar);
            assertNotNull(navigation);
            // isShown is true only when the view and every ancestor are visible and attached, so a
            // hidden parent fails this too.
            assertTrue(navigation.isShown());
            // The first destination is selected and named in the toolbar.
            MenuItem first = navigation.getMenu().getItem(0);
            assertEquals(first.getItemId(), navigation.getSelectedItemId());
            // String.valueOf keeps a null toolbar title from throwing: it becomes "null" and the
            // comparison fails instead.
            assertEquals(first.getTitle().toString(), String.valueOf(toolbar.getTitle()));

            List<String> lines = new ArrayList<>();
            lines.add("Screen: " + activity.getClass().getSimpleName());
            // Starting at the decor view covers the toolbar as well as the content. Depth 1
            // indents every noted view two spaces under the "Screen:" line.
            describe(activity.getWindow().getDecorView(), 1, lines);
            // Nobody is signed in on a fresh start: the start asks for the sign-in over the screen.
            android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
            // peekNextStartedActivity reads the started intent without removing it from the queue.
            assertNotNull(next);
            // The regex drops everything up to the last dot, so a short class name of ".a.b.C"
            // prints as "C".
            lines.add("Started: " + next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            System.out.println(String.join("\n", lines));
        }
    }

    /**
     * Walks the visible views and notes what a user sees: titles, texts, buttons, navigation. A
     * noted view indents what it contains; layout containers add no level.
     */
    private static void describe(View view, int depth, List<String> lines) {
        // A view that is not VISIBLE is skipped with its whole subtree, since none of its children
        // can be on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Records the list size before this view adds anything, so the child depth below can tell
        // whether this view produced a line.
        int noted = lines.size();
        // Two spaces per level: depth 2 gives four spaces.
        String indent = "  ".repeat(depth);
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            StringBuilder menu = new StringBuilder();
            for (int i = 0; i < toolbar.getMenu().size(); i++) {
                MenuItem item = toolbar.getMenu().getItem(i);
                if (item.isVisible()) {
                    // The first visible item opens the group with "  (menu: " and later items add
                    // ", ". With items A and B, the line ends in "  (menu: A, B)" once the ")" is
                    // appended below.
                    menu.append(menu.length() == 0 ? "  (menu: " : ", ").append(item.getTitle());
                }
            }
            // Titles go through text(), so a null title prints as empty and a line break becomes a
            // space. The subtitle is added only when it is non-null.
            lines.add(indent + "Toolbar: " + text(toolbar.getTitle())
                    + (toolbar.getSubtitle() != null ? " / " + toolbar.getSubtitle() : "")
                    + (menu.length() > 0 ? menu + ")" : ""));
            // Returns without walking the toolbar's children, so its title is not listed a second
            // time as a plain text.
            return;
        }
        if (view instanceof BottomNavigationView) {
            BottomNavigationView navigation = (BottomNavigationView) view;
            Menu menu = navigation.getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }
                boolean selected = item.getItemId() == navigation.getSelectedItemId();
                // The selected item is bracketed. Three items with the second selected give
                // "Bottom navigation: A [B] C".
                items.append(selected ? " [" : " ").append(item.getTitle()).append(selected ? "]" : "");
            }
            lines.add(indent + "Bottom navigation:" + items);
            // The items' own label views are not walked, which would repeat every label as a text
            // line.
            return;
        }
        // CompoundButton is tested before Button, and Button and EditText before TextView, because
        // each of them is a TextView subclass. Otherwise a later, more general branch would catch
        // it.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            lines.add(indent + "Switch: " + text(button.getText()) + (button.isChecked() ? " (on)" : " (off)"));
        } else if (view instanceof Button) {
            lines.add(indent + "Button: " + text(((Button) view).getText()));
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            // An empty field prints its hint instead of its content.
            lines.add(indent + "Field: " + text(field.getText().length() > 0 ? field.getText() : field.getHint()));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty TextView adds no line, so its children (if any) are not indented under it
            // either.
            if (text != null && text.length() > 0) {
                lines.add(indent + "Text: " + text(text));
            }
        }
        // A Compose root draws its content without child Views, so its semantics tree is walked
        // instead. The unmerged tree lists each text node on its own.
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            describeCompose(((androidx.compose.ui.node.RootForTest) view).getSemanticsOwner()
                    .getUnmergedRootSemanticsNode(), depth, lines);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children go one level deeper only when this view added a line. Plain layout
            // containers keep their children at the same depth.
            int childDepth = lines.size() > noted ? depth + 1 : depth;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), childDepth, lines);
            }
        }
    }

    /**
     * Adds one line per text in the node's Text property. Unlike describe, it always indents
     * children one level deeper, whether or not the node had text.
     */
    private static void describeCompose(androidx.compose.ui.semantics.SemanticsNode node, int depth,
            List<String> lines) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        // The contains check comes first because SemanticsConfiguration.get throws when the
        // property is absent.
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            List<androidx.compose.ui.text.AnnotatedString> texts =
                    config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
            for (androidx.compose.ui.text.AnnotatedString text : texts) {
                lines.add("  ".repeat(depth) + "Text: " + text.getText());
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            describeCompose(child, depth + 1, lines);
        }
    }

    /**
     * Null becomes an empty string and line breaks become spaces, so each note stays on one output
     * line.
     */
    private static String text(CharSequence text) {
        return text == null ? "" : text.toString().replace('\n', ' ');
    }
}
