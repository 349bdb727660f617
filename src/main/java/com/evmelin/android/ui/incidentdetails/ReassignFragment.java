/*
 * Lets the user reassign one or more incidents to a user, an escalation policy or an escalation
 * level, then sends the change and navigates back. onCreateView builds a tabbed ViewPager whose
 * pages report each pick to a ReassignListener; the pick opens a confirmation dialog, and its
 * positive button builds one IncidentLegacy per id and sends them all through updateIncidents2.
 * The response reaches onReassignSuccess, which shows a snackbar and goes back, or
 * onReassignError, which logs and shows a snackbar while the screen stays open. incidentIds and
 * dialog are the state these steps share.
 */
package com.evmelin.android.ui.incidentdetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evmelin.android.R;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.android.ui.base.BaseActionFragment;
import com.evmelin.android.ui.common.models.AssignmentTarget;
import com.evmelin.android.ui.ep.EscalationPolicyPicker;
import com.evmelin.android.ui.user.UsersFragment;
import app.util.Analytics;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.resources.EscalationPolicy;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.incidents.Assignment;
import com.evmelin.api.v2.wrappers.IncidentsWrapper;
import com.segment.analytics.Properties;

import app.links.SessionProvider;
import app.strings.TextDecoder;
import app.util.LogRouter;
import app.util.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.Collections;
import java.util.List;

public class ReassignFragment extends BaseActionFragment {
    /**
     * Assigned in onCreateView just before setupPager, which needs it to attach the adapter.
     */
    private ViewPager viewPager;
    /**
     * Ids of every incident being reassigned; its size picks the plural form of every dialog and
     * snackbar text, and each id becomes one entry in the update request.
     */
    private ArrayList<String> incidentIds;
    /**
     * Only the most recent confirmation dialog is kept. onDestroyView dismisses it.
     */
    private AlertDialog dialog;

    /**
     * Used only to navigate back after a successful update.
     */
    FragmentNavigator incidentRefresher;
    /**
     * Supplies the signed-in user, compared in buildAssignmentDialog to recognise self-assignment.
     */
    SessionProvider accountRepository;

    /**
     * Both handlers are held as method references so their checked exceptions fit Consumer.accept;
     * they are passed to every update subscription.
     */
    private final Consumer<IncidentsWrapper> reassignSuccessConsumer =
            this::onReassignSuccess;

    private final Consumer<Throwable> reassignErrorConsumer =
            this::onReassignError;

    /**
     * incidentIds must be non-null, since it is copied into a String array for the Bundle, and
     * showEscalationPolicy must be non-null, since putBoolean takes a primitive.
     */
    public static ReassignFragment newInstance(
            ArrayList<String> incidentIds,
            String escalationPolicyId,
            Boolean showEscalationPolicy) {
        ReassignFragment fragment = new ReassignFragment();

        Bundle bundle = new Bundle();
        // The keys and types IncidentDestinations.createStringArray writes (the details screen's reassign action).
        bundle.putStringArray(TextDecoder.decode("jRAjm"), incidentIds.toArray(new String[0]));
        bundle.putString(TextDecoder.decode("jRAjS"), escalationPolicyId);
        bundle.putBoolean(TextDecoder.decode("jRAjK"), showEscalationPolicy);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reassign, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // setupPager runs before incidentIds is set; the pager reaches incidentIds only through
        // dialogs opened later by user picks.
        setupPager();

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        // The tabs take their count and titles from the pager's adapter, so this comes after
        // setupPager.
        tabLayout.setupWithViewPager(viewPager);

        Analytics.trackView(Analytics.AnalyticsEvent.ReassignIncident);

        // Dialogs and result handlers call incidentIds.size(), so this must be set before any of
        // them run.
        // Changing one incident's escalation policy (ActionDirections.twoStrings, from the incident details) sends
        // that incident's id and its policy's under that direction's keys.
        String[] ids = requireArguments().getStringArray(TextDecoder.decode("jRAjm"));
        // With no array under the first key, the single id under the other key becomes a
        // one-element list; if that key is also absent the list holds one null.
        incidentIds = new ArrayList<>(Arrays.asList(ids != null ? ids : new String[] {requireArguments().getString(TextDecoder.decode("jRAqj"))}));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismisses the last dialog shown so it does not outlive the view it was built for.
        SnackbarUtils.dismissDialog(dialog);
    }

    /**
     * Builds the confirmation for a target from the assignment target list: an escalation level is
     * described by the level and its policy name, anything else by the target's title. For a user
     * target equal to the signed-in user it also records a "self" reassign event, at the time the
     * dialog is built, before the user confirms or cancels.
     */
    private AlertDialog buildAssignmentDialog(AssignmentTarget target, DialogInterface.OnClickListener positiveListener) {
        String message;
        if (target.getEscalationLevel() != null) {
            message = getString(
                    R.string.escalation_level_format,
                    target.getEscalationLevel(),
                    target.getEscalationPolicyName()
            );
        } else {
            message = target.getTitle();
            // Comparing ids rather than objects matches the same person across separately loaded
            // User instances; this branch expects the target to carry a user.
            if (target.getUser().getId().equals(accountRepository.getUser().getId())) {
                Properties assignmentProperties =
                        new Properties()
                                .putValue(Analytics.AnalyticsProperty.AssignmentType.getKey(), "self")
                                .putValue(Analytics.AnalyticsProperty.SectionType.getKey(), getString(target.getSection()));

                Analytics.track(
                        Analytics.AnalyticsEvent.ReassignIncident,
                        Analytics.Action.Tapped,
                        "reassign",
                        assignmentProperties
                );
            }
        }

        // The incident count selects the plural form and message fills its format, so three
        // incidents get the form for 3; the negative button has no listener, so cancelling only
        // closes the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.reassign_confirm_dialog_title_text)
                .setMessage(getResources().getQuantityString(
                        R.plurals.reassign_confirm_dialog_message_text,
                        incidentIds.size(),
                        message
                        )
                )
                .setPositiveButton(R.string.reassign_confirm_dialog_positive_button_text, positiveListener)
                .setNegativeButton(R.string.reassign_confirm_dialog_negative_button_text, null)
                .create();
    }

    /**
     * Same dialog layout as buildAssignmentDialog, but the message is the picked user's or
     * policy's summary and no analytics are recorded.
     */
    private AlertDialog buildResourceDialog(Resource resource, DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.reassign_confirm_dialog_title_text)
                .setMessage(getResources().getQuantityString(
                        R.plurals.reassign_confirm_dialog_message_text,
                        incidentIds.size(),
                        resource.getSummary()
                   )
                )
                .setPositiveButton(R.string.reassign_confirm_dialog_positive_button_text, positiveListener)
                .setNegativeButton(R.string.reassign_confirm_dialog_negative_button_text, null)
                .create();
    }

    private void setupPager() {
        // The escalation policy id falls back to the string under a second key when the first key
        // is absent, covering both ways the arguments can be written.
        ReassignPagerAdapter adapter = new ReassignPagerAdapter(
                getChildFragmentManager(),
                requireContext(),
                new ReassignListener(),
                requireArguments().getString(TextDecoder.decode("jRAjS"), requireArguments().getString(TextDecoder.decode("jRAqc"))),
                requireArguments().getBoolean(TextDecoder.decode("jRAjK"))
        );

        viewPager.setAdapter(adapter);
    }

    private void onReassignSuccess(IncidentsWrapper wrapper) throws Exception {
        // Refreshes the activity's options menu and closes any open keyboard before leaving the
        // screen.
        requireActivity().invalidateOptionsMenu();
        ViewUtils.hideKeyboard(requireActivity());

        // The message uses the plural form for incidentIds.size() and is posted from this
        // fragment's view before navigating away.
        SnackbarUtils.showSnackbar(
                requireView(),
                getResources().getQuantityString(R.plurals.incident_reassign_successful_text, incidentIds.size()),
                -1
        );

        // Navigating back is the last step, after the success message has been posted.
        incidentRefresher.goBack();
    }

    private void onReassignError(Throwable throwable) throws Exception {
        // The fragment stays open after a failure, so the user can pick another target and try
        // again.
        LogRouter.logError(throwable);

        SnackbarUtils.showSnackbar(
                requireView(),
                getResources().getQuantityString(R.plurals.incident_reassign_failed_text, incidentIds.size()),
                -1
        );
    }

    /**
     * One Assignment object is shared by every incident, each getting it as its only assignment;
     * ids ["A","B"] give two IncidentLegacy entries sent in one updateIncidents call.
     */
    private void reassignToUser(User user) {
        Assignment assignment = new Assignment.Builder()
                .setAssignee(user)
                .build();

        updateIncidents2(incidentIds.stream().map(s -> new IncidentLegacy.Builder()
                .setId(s)
                .setAssignments(Collections.singletonList(assignment))
                .build()).collect(Collectors.toList())
        );

        // Tracking runs right after the request is started, not after it succeeds.
        Properties assignmentProperties =
                new Properties()
                        .putValue(Analytics.AnalyticsProperty.AssignmentType.getKey(), "user");

        Analytics.track(
                Analytics.AnalyticsEvent.ReassignIncident,
                Analytics.Action.Tapped,
                "reassign",
                assignmentProperties
        );
    }

    private void reassignToEscalationPolicy(EscalationPolicy escalationPolicy) {
        // Each incident carries only its id and the chosen policy; all of them go in one request.
        updateIncidents2(incidentIds.stream().map(s -> new IncidentLegacy.Builder()
                .setId(s)
                .setEscalationPolicy(escalationPolicy)
                .build()).collect(Collectors.toList())
        );

        Properties assignmentProperties =
                new Properties()
                        .putValue(Analytics.AnalyticsProperty.AssignmentType.getKey(), "escalation policy");

        Analytics.track(
                Analytics.AnalyticsEvent.ReassignIncident,
                Analytics.Action.Tapped,
                "reassign",
                assignmentProperties
        );
    }

    private void reassignToEscalationLevel(Integer escalationLevel) {
        // Reached through confirmLevelAssignment, which only calls this when the target's level is
        // non-null.
        updateIncidents2(incidentIds.stream().map(s -> new IncidentLegacy.Builder()
                .setId(s)
                .setEscalationLevel(escalationLevel)
                .build()).collect(Collectors.toList())
        );

        Properties assignmentProperties =
                new Properties()
                        .putValue(Analytics.AnalyticsProperty.AssignmentType.getKey(), "escalation level");

        Analytics.track(
                Analytics.AnalyticsEvent.ReassignIncident,
                Analytics.Action.Tapped,
                "reassign",
                assignmentProperties
        );
    }

    private void showAssignmentDialog(AssignmentTarget target, DialogInterface.OnClickListener listener) {
        dialog = buildAssignmentDialog(target, listener);
        dialog.show();
    }

    private void showResourceDialog(Resource resource, DialogInterface.OnClickListener listener) {
        dialog = buildResourceDialog(resource, listener);
        dialog.show();
    }

    /**
     * All incidents go in one request; observeOn brings the response to the main thread because
     * both handlers touch views, and the subscription is registered with addDisposable.
     */
    private void updateIncidents2(List<IncidentLegacy> incidents) {
        IncidentsWrapper wrapper = new IncidentsWrapper.Builder()
                .setIncidents(incidents)
                .build();

        addDisposable(getApi()
                .updateIncidents(wrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reassignSuccessConsumer, reassignErrorConsumer));
    }

    /**
     * Passed to ReassignPagerAdapter as the one receiver for all three kinds of pick; each pick
     * shows a confirmation dialog whose positive button runs the matching confirm method.
     */
    public class ReassignListener implements EscalationPolicyPicker.EscalationPolicySelectedListener,
        UsersFragment.UserSelectedListener, AssignmentTargetPicker.ResourceSelectedListener {
        @Override
        public void onUserSelected(User user) {
            // A user or policy is described by its summary, so the resource dialog is used for
            // both.
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> confirmUserAssignment(user, dialogInterface, i);
            showResourceDialog(user, listener);
        }

        @Override
        public void onEscalationPolicySelected(EscalationPolicy escalationPolicy) {
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> confirmEscalationPolicy(escalationPolicy, dialogInterface, i);
            showResourceDialog(escalationPolicy, listener);
        }

        @Override
        public void onResourceSelected(AssignmentTarget target) {
            // A target may carry a level or a user, so both the dialog text and
            // confirmLevelAssignment branch on getEscalationLevel.
            DialogInterface.OnClickListener listener = (dialogInterface, i) -> confirmLevelAssignment(target, dialogInterface, i);
            showAssignmentDialog(target, listener);
        }

        /**
         * The button index i is unused; the request starts before the dialog is dismissed.
         */
        private void confirmUserAssignment(User user, DialogInterface dialogInterface, int i) {
            reassignToUser(user);
            dialogInterface.dismiss();
        }

        private void confirmEscalationPolicy(EscalationPolicy escalationPolicy, DialogInterface dialogInterface, int i) {
            reassignToEscalationPolicy(escalationPolicy);
            dialogInterface.dismiss();
        }

        private void confirmLevelAssignment(AssignmentTarget target, DialogInterface dialogInterface, int i) {
            // Uses the same test as buildAssignmentDialog, so the request matches the text the
            // user confirmed: a target with level 2 sets each incident's level to 2, and one
            // without a level assigns its user.
            if (target.getEscalationLevel() != null) {
                reassignToEscalationLevel(target.getEscalationLevel());
            } else {
                reassignToUser(target.getUser());
            }

            dialogInterface.dismiss();
        }
    }
}
