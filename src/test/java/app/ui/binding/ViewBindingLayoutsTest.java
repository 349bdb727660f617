/*
 * Checks each view binding in app.ui.binding against a real inflation of its layout under
 * Robolectric. The BINDINGS table drives the main test: each row's class is loaded by name and its
 * layout id is found by name. The layout is inflated under a fresh FrameLayout, the binding's
 * static bind(View) is called by reflection, and the result's root must be that same view.
 * context() supplies the themed activity context all three tests inflate with. bind() unwraps
 * reflection failures so that a binding's own exception reaches the caller.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;
import androidx.viewbinding.ViewBinding;

import com.evmelin.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every view binding binds the layout it is named after: each looked-up view is there under its
 * id and of the type the binding casts to. A view that is missing stops bind with a
 * NullPointerException that names the missing id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBindingLayoutsTest {
    // binding class, layout name, merge layout (bound on its parent)
    private static final String[][] BINDINGS = {
            {"ActionRowBinding", "action_row", "false"},
            {"AvatarRowBinding", "avatar_row", "false"},
            {"BarrierFormBinding", "barrier_form", "false"},
            {"ButtonBarBinding", "button_bar", "false"},
            {"ButtonImageBinding", "button_image", "false"},
            {"ButtonRowBinding", "button_row_layout", "false"},
            {"ButtonRowBinding2", "button_row", "false"},
            {"CalendarBinding", "calendar", "false"},
            {"CardContainerBinding", "card_container", "false"},
            {"CardContentBinding", "card_content", "false"},
            {"CardDetailBinding", "card_detail", "false"},
            {"CardImageBinding", "card_image", "false"},
            {"CardImageBinding2", "card_image2", "false"},
            {"CardItemBinding", "card_item_layout", "false"},
            {"CardItemBinding2", "card_item2", "false"},
            {"CardItemBinding3", "card_item3", "false"},
            {"CardItemBinding4", "card_item", "false"},
            {"CardLayoutBinding", "layout_card", "false"},
            {"CardListBinding", "card_list", "false"},
            {"CardRowBinding", "card_row", "false"},
            {"CardTextBinding", "card_text", "false"},
            {"CardTextBinding2", "card_text2", "false"},
            {"ChartFilterBinding", "chart_filter", "false"},
            {"ConstraintBinding", "constraint", "false"},
            {"ConstraintCardBinding", "layout_constraint_card", "false"},
            {"ConstraintProgressBinding", "constraint_progress", "false"},
            {"ConstraintRowBinding", "constraint_row", "false"},
            {"ConstraintTextBinding", "constraint_text", "false"},
            {"ConstraintTextFrameBinding", "constraint_text_frame", "false"},
            {"ContainerBinding", "container", "false"},
            {"CoordinatorListBinding", "coordinator_list", "false"},
            {"DetailCardBinding", "detail_card", "false"},
            {"DetailRowsBinding", "detail_rows", "false"},
            {"DetailScreenBinding", "detail_screen", "false"},
            {"DividerRowBinding", "divider_row", "false"},
            {"FrameImageBinding", "frame_image", "false"},
            {"FrameListBinding", "frame_list", "false"},
            {"FrameRecyclerBinding", "frame_recycler", "false"},
            {"FrameTextBinding", "frame_text", "false"},
            {"HorizontalScrollBinding", "horizontal_scroll", "false"},
            {"IconItemBinding", "icon_item", "false"},
            {"IconRowBinding", "icon_row_layout", "false"},
            {"IconRowBinding2", "icon_row", "false"},
            {"IconTextBinding", "icon_text", "false"},
            {"IconTextRowBinding", "icon_text_row", "false"},
            {"IconTextRowBinding2", "icon_text_row2", "false"},
            {"ImageTextDividerBinding", "image_text_divider", "true"},
            {"ImageTextRowBinding", "image_text_row", "false"},
            {"IncludedEmptyBinding", "included_empty", "false"},
            {"InputRowBinding", "input_row", "false"},
            {"ItemCardBinding", "item_card", "false"},
            {"ItemWithIconBinding", "item_with_icon", "false"},
            {"LabelBinding", "label", "false"},
            {"LinearContainerBinding", "layout_linear_container", "false"},
            {"LinearFormBinding", "linear_form", "false"},
            {"LinearImageBinding", "linear_image", "false"},
            {"LinearPillBinding", "linear_pill", "false"},
            {"LinearRecyclerBinding", "linear_recycler", "false"},
            {"LinearRowsBinding", "linear_rows", "true"},
            {"LinearTextBinding", "linear_text", "false"},
            {"LinearTextBinding2", "linear_text2", "false"},
            {"ListBinding", "list", "false"},
            {"ListContentBinding", "list_content", "false"},
            {"ListScreenBinding", "list_screen", "false"},
            {"ListScreenBinding2", "list_screen2", "false"},
            {"MainPagerBinding", "main_pager", "false"},
            {"MainScreenBinding", "main_screen", "false"},
            {"NestedRefreshBinding", "nested_refresh", "false"},
            {"NotificationRuleBinding", "notification_rule", "false"},
            {"NotificationTroubleshootingBinding", "notification_troubleshooting", "false"},
            {"PagerLoadingBinding", "pager_loading", "false"},
            {"PagerTabsBinding", "pager_tabs", "false"},
            {"ProgressFrameBinding", "progress_frame", "false"},
            {"ProgressItemBinding", "progress_item", "false"},
            {"QuadPanelBinding", "quad_panel", "false"},
            {"RadioGroupBinding", "radio_group", "false"},
            {"RecyclerBinding", "layout_recycler_list", "false"},
            {"RecyclerBinding2", "recycler", "true"},
            {"RecyclerCardBinding", "recycler_card", "false"},
            {"RecyclerFrameBinding", "recycler_frame", "false"},
            {"RecyclerListBinding", "recycler_list", "false"},
            {"RecyclerRefreshBinding", "recycler_refresh", "false"},
            {"RecyclerTitleBinding", "recycler_title", "false"},
            {"RefreshDetailBinding", "refresh_detail", "false"},
            {"RefreshListBinding", "refresh_list_layout", "false"},
            {"RefreshListBinding2", "refresh_list", "false"},
            {"RefreshListBinding3", "refresh_list", "false"},
            {"RelativeImageBinding", "relative_image", "false"},
            {"RelativeLayoutBinding", "relative_layout", "false"},
            {"ScreenWithPillsBinding", "screen_with_pills", "false"},
            {"ScrollContentBinding", "scroll_content", "false"},
            {"ScrollContentBinding2", "scroll_content2", "false"},
            {"ScrollDetailBinding", "scroll_detail", "false"},
            {"ScrollFormBinding", "layout_scroll_form", "false"},
            {"ScrollFormBinding2", "scroll_form2", "false"},
            {"ScrollFormBinding3", "scroll_form", "false"},
            {"ScrollListBinding", "layout_scroll_list", "false"},
            {"ScrollRefreshBinding", "scroll_refresh", "false"},
            {"ScrollTextBinding", "scroll_text", "false"},
            {"SearchListBinding", "search_list", "false"},
            {"SettingsFormBinding", "settings_form", "false"},
            {"StackedRowBinding", "stacked_row", "false"},
            {"SummaryListBinding", "summary_list", "false"},
            {"SummaryRowBinding", "summary_row", "false"},
            {"SwipeListBinding", "swipe_list", "false"},
            {"SwipeListBinding2", "swipe_list2", "false"},
            {"SwipeRefreshBinding", "swipe_refresh", "false"},
            {"SwipeRefreshBinding2", "swipe_refresh2", "false"},
            {"SwipeTabsBinding", "swipe_tabs", "false"},
            {"SwitchRowBinding", "switch_row", "false"},
            {"SwitchRowBinding2", "switch_row2", "false"},
            {"TabPagerBinding", "tab_pager_layout", "false"},
            {"TabPagerBinding2", "tab_pager2", "false"},
            {"TabPagerBinding3", "tab_pager3", "false"},
            {"TabPagerBinding4", "tab_pager", "false"},
            {"TabsBinding", "tabs", "false"},
            {"TabsSwipeBinding", "tabs_swipe", "false"},
            {"TextPairRowBinding", "text_pair_row", "false"},
            {"TextRowBinding", "text_row", "false"},
            {"TextViewPairBinding", "text_view_pair", "true"},
            {"ThreeItemBinding", "three_item", "false"},
            {"ThreeTextBinding", "three_text", "false"},
            {"ThreeTextRowBinding", "three_text_row", "false"},
            {"TitleBinding", "title", "false"},
            {"TitleDividerBinding", "title_divider", "false"},
            {"ToolbarPagerBinding", "toolbar_pager", "false"},
            {"ToolbarRowBinding", "layout_toolbar_row", "false"},
            {"TripleIconRowBinding", "triple_icon_row", "false"}
    };

    // An activity's context: layouts that hold a FragmentContainerView (main_screen) inflate only
    // inside a FragmentActivity.
    private Context context() {
        // buildActivity(...).create() takes the activity only through onCreate, and get() returns
        // it. A new activity is built on each call, so tests share no activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // The AppTheme wrapper lets theme attributes used by the layouts resolve during inflation.
        return new ContextThemeWrapper(activity, R.style.AppTheme);
    }

    /**
     * Finds the binding class's public static bind(View) and invokes it with a null receiver,
     * since the method is static. If a class has no public bind(View), getMethod throws
     * NoSuchMethodException, which fails the calling test.
     */
    private static Object bind(Class<?> binding, View view) throws Throwable {
        Method bind = binding.getMethod("bind", View.class);
        try {
            return bind.invoke(null, view);
        } catch (InvocationTargetException e) {
            // Method.invoke wraps anything bind throws in InvocationTargetException. Rethrowing
            // the cause lets callers catch the binding's own exception, as
            // missingViewIsReportedByItsIdName does with NullPointerException.
            throw e.getCause();
        }
    }

    /**
     * The test stops at the first failing row. Each assertion message is the row's class or layout
     * name, so the report points at that row.
     */
    @Test
    public void everyBindingBindsItsLayout() throws Throwable {
        // One context and inflater serve every row.
        Context context = context();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String[] row : BINDINGS) {
            // A class name missing from app.ui.binding raises ClassNotFoundException, which
            // escapes through throws Throwable and errors the test.
            Class<?> binding = Class.forName("app.ui.binding." + row[0]);
            // getIdentifier returns 0 when the app package has no layout of that name, which is
            // what the next assertion rejects.
            int layout = context.getResources().getIdentifier(row[1], "layout", context.getPackageName());
            assertTrue(row[1], layout != 0);
            // A fresh parent for each row keeps children from earlier merge rows out of the next
            // binding's root.
            FrameLayout parent = new FrameLayout(context);
            View view;
            // A "true" third column marks layouts bound on their parent. They are inflated
            // attached, and their binding must take the FrameLayout itself as root.
            // Boolean.parseBoolean reads any value other than "true" (ignoring case) as false.
            if (Boolean.parseBoolean(row[2])) {
                // With attachToRoot true, the layout's views are added into parent, so parent is
                // the view handed to bind.
                inflater.inflate(layout, parent, true);
                view = parent;
            } else {
                // With attachToRoot false, parent only supplies layout params. The returned view
                // is the layout's own root and is not added to parent.
                view = inflater.inflate(layout, parent, false);
            }
            // The cast throws ClassCastException for a class that does not implement ViewBinding.
            ViewBinding bound = (ViewBinding) bind(binding, view);
            // assertSame compares identity: the root must be the very view passed to bind, which
            // for merge rows is the FrameLayout.
            assertSame(row[0], view, bound.getRoot());
        }
    }

    /**
     * Checks that inflate with attach true puts the binding's root into the parent as its only
     * child. It also compares the generated ids of the layout and of one view with fixed numbers.
     */
    @Test
    public void inflateUsesTheNumberedLayout() {
        Context context = context();
        FrameLayout parent = new FrameLayout(context);
        ActionRowBinding row = ActionRowBinding.inflate(LayoutInflater.from(context), parent, true);
        // Exactly one child shows that inflate attached the root once and added nothing else.
        assertEquals(1, parent.getChildCount());
        assertSame(row.getRoot(), parent.getChildAt(0));
        // A fixed literal against the generated constant, so this assertion breaks whenever
        // resource ids are assigned differently.
        assertEquals(2131559235, R.layout.action_row);
        // The view exposed as textButton must carry the fixed id.
        assertEquals(2131363340, row.textButton.getId());
    }

    /**
     * An empty LinearLayout has none of the views ActionRowBinding looks up, so bind must throw.
     */
    @Test
    public void missingViewIsReportedByItsIdName() throws Throwable {
        Context context = context();
        try {
            bind(ActionRowBinding.class, new LinearLayout(context));
            // This is reached only if bind returns normally. The AssertionError from fail() is not
            // a NullPointerException, so it passes the catch and fails the test. In the catch, the
            // message's tail is compared with getResourceName of a fixed id, which is in the form
            // package:type/entry.
            fail();
        } catch (NullPointerException e) {
            // The decoder hands the key back, then the id's resource name follows.
            assertTrue(e.getMessage(), e.getMessage().endsWith(context.getResources().getResourceName(2131362264)));
        }
    }
}
