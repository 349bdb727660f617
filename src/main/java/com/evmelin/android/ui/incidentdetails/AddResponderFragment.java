/*
 * Form that asks a user or an escalation policy to respond to an incident, with a short message.
 * onCreate settles the incident and the target, onCreateView fills the labels and wires up the
 * message counter and the notify button, and onClick posts the request through addResponder. On
 * success the message is cleared, two screens are popped and a snackbar confirms. On failure the
 * button is enabled again and an error snackbar appears. The counter starts at 110 and switches to
 * an error style when the text is longer, but sending is still allowed.
 */
package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmelin.android.R;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.android.ui.base.BaseActionFragment;
import app.links.SessionProvider;
import app.util.Analytics;
import app.util.ApiHelper;
import app.util.ThemePrefs;
import app.util.ViewUtils;
import com.evmelin.android.utils.SnackbarUtils;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.ResponderRequestTarget;
import com.evmelin.api.v2.resources.Service;
import app.strings.TextDecoder;
import com.evmelin.api.v2.resources.UserResponderRequestTarget;
import com.evmelin.api.v2.wrappers.AddResponderResponseWrapper;
import com.segment.analytics.Properties;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddResponderFragment extends BaseActionFragment implements View.OnClickListener, TextWatcher {
    @BindView(R.id.add_responder_notify_button)
    Button add_responder_notify_button;
    @BindView(R.id.add_responder_remaining_count)
    TextView add_responder_remaining_count;
    @BindView(R.id.add_responder_message_text)
    TextView add_responder_message_text;
    @BindView(R.id.add_responder_service_name_text)
    TextView add_responder_service_name_text;
    @BindView(R.id.add_responder_incident_text)
    TextView add_responder_incident_text;
    @BindView(R.id.add_responder_to_text)
    TextView add_responder_to_text;
    @BindView(R.id.add_responder_message_may_be_truncated)
    TextView add_responder_message_may_be_truncated;
    @BindView(R.id.add_responder_root)
    LinearLayout add_responder_root;
    private IncidentLegacy incident;
    private ResponderRequestTarget target;

    /**
     * Used by navigateBack; must be assigned before the cancel item or a successful request can
     * run.
     */
    FragmentNavigator navigator;

    /**
     * Supplies the current user's id, which is sent as the requester in addResponder.
     */
    SessionProvider appComponent;

    /**
     * Both values go into the arguments as Serializable, so onCreate can read them again after the
     * fragment is recreated.
     */
    public static AddResponderFragment newInstance(IncidentLegacy incident, ResponderRequestTarget target) {
        AddResponderFragment fragment = new AddResponderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("incident", incident);
        bundle.putSerializable("target", target);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must be set, because onCreateView reads them without a null check: by
        // newInstance, or, when a responder was picked on the add-responder tabs
        // (ResponderRequestDirections, R.id.responder_request_action), from that action's incident
        // id, service name, incident title and target.
        Bundle arguments = requireArguments();
        incident = (IncidentLegacy) arguments.getSerializable("incident");
        target = (ResponderRequestTarget) arguments.getSerializable("target");
        // With no serialized incident, a minimal one is built holding only id, summary and service
        // summary, which is everything onCreateView and addResponder read. The target then comes
        // from a separate key.
        if (incident == null) {
            incident = new IncidentLegacy.Builder()
                    .setId(arguments.getString(TextDecoder.decode("j5ijk")))
                    .setSummary(arguments.getString(TextDecoder.decode("j5ijg")))
                    .setService(new Service.Builder().setSummary(arguments.getString(TextDecoder.decode("j5ijV"))).build())
                    .build();
            target = (ResponderRequestTarget) arguments.get(TextDecoder.decode("j5ij5"));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.clear();
        // The cancel item is the only menu entry; onOptionsItemSelected handles it.
        menu.add(0, R.id.cancel_menu_item, 0, R.string.cancel_action_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_responder, container, false);
        ButterKnife.bind(this, view);
        add_responder_to_text.setText(target.getDisplayText());
        add_responder_incident_text.setText(incident.getSummary());
        add_responder_service_name_text.setText(incident.getService().getSummary());
        add_responder_message_may_be_truncated.setVisibility(View.INVISIBLE);
        // The message allows 110 characters
        add_responder_remaining_count.setText(String.valueOf(110));
        add_responder_message_text.addTextChangedListener(this);
        // onClick acts only on views tagged 2021 under this key, which marks the notify button.
        add_responder_notify_button.setTag(R.id.add_responder_button_type, Integer.valueOf(2021));
        add_responder_notify_button.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the screen is paused or left.
        ViewUtils.hideKeyboard(requireActivity());
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.cancel_menu_item) {
            // Cancel goes back the same two steps as a successful request.
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View v) {
        if (((int) v.getTag(R.id.add_responder_button_type)) == 2021) {
            // Disabled so a second tap cannot send a duplicate request; only the error path
            // enables it again.
            v.setEnabled(false);
            // Any target that is not a user is reported as an escalation policy.
            String type = target instanceof UserResponderRequestTarget ? "user" : "escalation policy";
            Properties properties = new Properties().putValue(Analytics.AnalyticsProperty.AssignmentType.getKey(), type);

            Analytics.trackEventWithProperties(Analytics.AnalyticsEvent.AddResponder, Analytics.AnalyticsAction.Tapped, "notify", properties);
            // The whole text is sent, even when it is over 110 characters; the counter only warns.
            addResponder(add_responder_message_text.getText().toString(), v);
        }
    }

    private void addResponder(String message, View button) {
        // The request combines the current user id, the message and the target. Results are
        // observed on the main thread because both handlers update views.
        addDisposable(getApi().addResponders(
                incident.getId(),
                ApiHelper.createAddResponderWrapper(appComponent.getUser().getId(), message, target))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onResponderAdded,
                        error -> this.onAddResponderError(button, error)));
    }

    private void onResponderAdded(AddResponderResponseWrapper responseWrapper) throws Exception {
        // Clearing the text fires onTextChanged with an empty string, which puts the counter back
        // to 110.
        add_responder_message_text.getEditableText().clear();
        requireActivity().invalidateOptionsMenu();
        navigateBack();
        // Shown on the activity's content view, since this fragment's own views are being left;
        // the duration passed is 0.
        SnackbarUtils.showSnackbar(requireActivity()
                        .findViewById(android.R.id.content),
                getString(R.string.add_responder_successful_snackbar_text),
                0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private void onAddResponderError(View addResponderButton, Throwable ignore) throws Exception {
        // Enabled again so the user can retry after the error.
        addResponderButton.setEnabled(true);
        SnackbarUtils.showSnackbar(add_responder_root, getString(R.string.add_responder_failed_snackbar_text), 0);
    }

    private void navigateBack() {
        // Back past this form and the picker that opened it.
        for (int i = 0; i < 2; i++) {
            navigator.goBack();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Example: 100 characters shows 10 in the theme style; 115 characters falls through below
        // and shows -5 in the error style, with the warning visible.
        if (110 - text.length() >= 0) {
            add_responder_remaining_count.setText(String.valueOf(110 - text.length()));
            // The theme colour and plain background are set again because an earlier overflow may
            // have switched them to the error style.
            add_responder_remaining_count.setTextColor(ThemePrefs.getThemeColor(R.attr.textColor, requireContext()));
            add_responder_remaining_count.setBackgroundResource(R.drawable.bg_rounded_corners);
            add_responder_message_may_be_truncated.setVisibility(View.INVISIBLE);
            return;
        }
        // Over the limit: show the negative count and the truncation warning
        add_responder_remaining_count.setText(String.valueOf(110 - text.length()));
        add_responder_remaining_count.setTextColor(ContextCompat.getColor(requireContext(), R.color.marshmallow));
        add_responder_remaining_count.setBackgroundResource(R.drawable.bg_rounded_corners_error);
        add_responder_message_may_be_truncated.setVisibility(View.VISIBLE);
    }
}
