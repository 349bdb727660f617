/*
 * Binds the swipe_refresh2 screen, whose root is a PDSwipeRefreshLayout containing a scroll area
 * of headers, lists, panels and sections. inflate builds the tree and then calls bind, which
 * resolves 34 descendants in a fixed order. Four of these are nested bindings: two
 * LinearTextBinding2, one CardTextBinding2 and one ButtonRowBinding. The root itself fills both
 * rootLayout and refreshLayout. The first missing view ends bind with a NullPointerException
 * carrying that view's resource name, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmelin.android.ui.common.widget.PDSwipeRefreshLayout;

import app.R;
import app.strings.TextDecoder;

public final class SwipeRefreshBinding2 implements ViewBinding {
    /**
     * Same object as refreshLayout, because bind fills both from the cast rootView.
     */
    private final PDSwipeRefreshLayout rootLayout;
    public final ImageView imageView;
    public final TextView headerText;
    public final RelativeLayout headerLayout;
    public final TextView subtitleText;
    public final RecyclerView firstList;
    public final LinearLayout firstSection;
    public final TextView firstSectionText;
    public final CardView summaryCard;
    public final RecyclerView summaryList;
    public final TextView summaryText;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView panelList;
    public final TextView panelText;
    public final RecyclerView secondList;
    public final LinearLayout secondSection;
    /**
     * Nested binding over the section_one view; sectionTwo has the same type and is built from the
     * section_two view.
     */
    public final LinearTextBinding2 sectionOne;
    public final TextView sectionOneText;
    public final LinearLayout thirdSection;
    public final RecyclerView thirdList;
    public final TextView thirdText;
    public final LinearLayout fourthSection;
    public final LinearTextBinding2 sectionTwo;
    public final LinearLayout fifthSection;
    public final TextView fifthText;
    /**
     * Nested binding built from the footer_item view, the same id CardItemBinding3 resolves for
     * its footer.
     */
    public final CardTextBinding2 footer;
    /**
     * Not looked up among descendants: bind fills it by casting the root, so it is the view
     * getRoot also returns.
     */
    public final PDSwipeRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout bottomSection;
    public final RecyclerView bottomList;
    public final LinearLayout bottomPanel;
    public final TextView bottomPanelText;
    public final LinearLayout actionBar;
    public final TextView actionText;
    /**
     * Nested binding built from the view with the detail_binding id.
     */
    public final ButtonRowBinding actionFooter;

    /**
     * Private, so bind is its only caller and receives the resolved views in field order after
     * each one has passed its null check.
     */
    private SwipeRefreshBinding2(PDSwipeRefreshLayout rootLayout,
                                 ImageView imageView, TextView headerText, RelativeLayout headerLayout, TextView subtitleText,
                                 RecyclerView firstList, LinearLayout firstSection, TextView firstSectionText, CardView summaryCard,
                                 RecyclerView summaryList, TextView summaryText, LinearLayout leftPanel, LinearLayout rightPanel,
                                 RecyclerView panelList, TextView panelText, RecyclerView secondList, LinearLayout secondSection,
                                 LinearTextBinding2 sectionOne, TextView sectionOneText, LinearLayout thirdSection,
                                 RecyclerView thirdList, TextView thirdText, LinearLayout fourthSection, LinearTextBinding2 sectionTwo,
                                 LinearLayout fifthSection, TextView fifthText, CardTextBinding2 footer,
                                 PDSwipeRefreshLayout refreshLayout, NestedScrollView scrollView, LinearLayout bottomSection,
                                 RecyclerView bottomList, LinearLayout bottomPanel, TextView bottomPanelText, LinearLayout actionBar,
                                 TextView actionText, ButtonRowBinding actionFooter) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.firstList = firstList;
        this.firstSection = firstSection;
        this.firstSectionText = firstSectionText;
        this.summaryCard = summaryCard;
        this.summaryList = summaryList;
        this.summaryText = summaryText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.panelList = panelList;
        this.panelText = panelText;
        this.secondList = secondList;
        this.secondSection = secondSection;
        this.sectionOne = sectionOne;
        this.sectionOneText = sectionOneText;
        this.thirdSection = thirdSection;
        this.thirdList = thirdList;
        this.thirdText = thirdText;
        this.fourthSection = fourthSection;
        this.sectionTwo = sectionTwo;
        this.fifthSection = fifthSection;
        this.fifthText = fifthText;
        this.footer = footer;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.bottomSection = bottomSection;
        this.bottomList = bottomList;
        this.bottomPanel = bottomPanel;
        this.bottomPanelText = bottomPanelText;
        this.actionBar = actionBar;
        this.actionText = actionText;
        this.actionFooter = actionFooter;
    }

    @Override
    @NonNull
    public PDSwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SwipeRefreshBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attaching is done by hand on the next
        // lines. A true attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.swipe_refresh2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRefreshBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported: with both image_view and scroll_view
            // absent, only image_view is named.
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Ids mix swipe_refresh2-prefixed names with unprefixed ones such as first_section,
            // and each constant has to match the id in the layout exactly.
            id = R.id.swipe_refresh2_first_list;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.first_section;
            LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }

            id = R.id.first_section_text;
            TextView firstSectionText = ViewBindings.findChildViewById(rootView, id);
            if (firstSectionText == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_summary_card;
            CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            // Searched from rootView, not from summaryCard, so the list is found anywhere under
            // the root.
            id = R.id.summary_list;
            RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
            if (summaryList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // Both panels are required even though only their presence is checked. panel_list and
            // panel_text are likewise searched from the root, not inside either panel.
            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.panel_list;
            RecyclerView panelList = ViewBindings.findChildViewById(rootView, id);
            if (panelList == null) {
                break missingId;
            }

            id = R.id.panel_text;
            TextView panelText = ViewBindings.findChildViewById(rootView, id);
            if (panelText == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.second_section;
            LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }

            id = R.id.section_one;
            // Kept as a plain View and handed whole to the nested LinearTextBinding2.
            View sectionOneView = ViewBindings.findChildViewById(rootView, id);
            if (sectionOneView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so it executes even when a later
            // view such as fifth_text turns out to be missing.
            LinearTextBinding2 sectionOne = LinearTextBinding2.bind(sectionOneView);

            id = R.id.section_one_text;
            TextView sectionOneText = ViewBindings.findChildViewById(rootView, id);
            if (sectionOneText == null) {
                break missingId;
            }

            id = R.id.third_section;
            LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }

            id = R.id.third_list;
            RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
            if (thirdList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourth_section;
            LinearLayout fourthSection = ViewBindings.findChildViewById(rootView, id);
            if (fourthSection == null) {
                break missingId;
            }

            id = R.id.section_two;
            View sectionTwoView = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwoView == null) {
                break missingId;
            }
            // A second instance of the same nested type, built independently from its own view.
            LinearTextBinding2 sectionTwo = LinearTextBinding2.bind(sectionTwoView);

            id = R.id.fifth_section;
            LinearLayout fifthSection = ViewBindings.findChildViewById(rootView, id);
            if (fifthSection == null) {
                break missingId;
            }

            id = R.id.fifth_text;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // The footer_item id is shared with CardItemBinding3, so both layouts must keep it on
            // their footer view.
            id = R.id.footer_item;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            CardTextBinding2 footer = CardTextBinding2.bind(footerView);

            // The cast sits between lookups. If the root is not a PDSwipeRefreshLayout,
            // ClassCastException is thrown here and views from scroll_view onward are never
            // checked.
            PDSwipeRefreshLayout refreshLayout = (PDSwipeRefreshLayout) rootView;

            id = R.id.scroll_view;
            // A view under this id that is not a NestedScrollView fails with ClassCastException at
            // this assignment rather than with the missing-view message. The same holds for every
            // typed lookup here.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.bottom_section;
            LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
            if (bottomSection == null) {
                break missingId;
            }

            id = R.id.bottom_list;
            RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
            if (bottomList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh2_bottom_panel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.bottom_panel_text;
            TextView bottomPanelText = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanelText == null) {
                break missingId;
            }

            id = R.id.action_bar;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.detail_binding;
            View actionFooterView = ViewBindings.findChildViewById(rootView, id);
            if (actionFooterView == null) {
                break missingId;
            }
            // Built only once detail_binding has been found, and it is the last step before the
            // binding is assembled.
            ButtonRowBinding actionFooter = ButtonRowBinding.bind(actionFooterView);

            // rootView is cast a second time for the root field and is the same object already
            // stored as refreshLayout.
            return new SwipeRefreshBinding2((PDSwipeRefreshLayout) rootView, imageView, headerText,
                    headerLayout, subtitleText, firstList, firstSection, firstSectionText, summaryCard,
                    summaryList, summaryText, leftPanel, rightPanel, panelList, panelText, secondList,
                    secondSection, sectionOne, sectionOneText, thirdSection, thirdList, thirdText,
                    fourthSection, sectionTwo, fifthSection, fifthText, footer, refreshLayout,
                    scrollView, bottomSection, bottomList, bottomPanel, bottomPanelText, actionBar,
                    actionText, actionFooter);
        }
        // Reached only by a break, so id holds the failed lookup. If everything through
        // action_text resolves but detail_binding is absent, the detail_binding resource name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("jOy3").concat(missingId));
    }
}
