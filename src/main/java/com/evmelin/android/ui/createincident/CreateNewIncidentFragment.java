/*
 * Shows a form with a title field, a service spinner and a create button. After the view is made,
 * the account's services are fetched once and kept in a list parallel to the spinner's summaries,
 * so a spinner position picks the matching service. A tap checks the fields, disables the button
 * and sends the new incident. Success hides the keyboard and goes back through the navigator,
 * while any failure re-enables the button and shows a message. fragmentNavigator must be set
 * before a creation succeeds.
 */
package com.evmelin.android.ui.createincident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.evmelin.android.R;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Service;
import com.evmelin.api.v2.wrappers.IncidentWrapper;
import com.evmelin.api.v2.wrappers.ServicesWrapper;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.ui6.BaseFragment;
import app.util.ViewUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The new-incident form (the open-incidents list's "New incident"): a title and one of the
 * account's services; creating it sends the incident and goes back to the list.
 */
public class CreateNewIncidentFragment extends BaseFragment {

    /** Services offered in the picker: the first page of the account's services. */
    static final int SERVICES_PAGE_SIZE = 100;

    public FragmentNavigator fragmentNavigator;

    /**
     * Kept in the same order as servicesAdapter's entries, so spinner position i is
     * services.get(i).
     */
    private final List<Service> services = new ArrayList<>();
    private ArrayAdapter<String> servicesAdapter;
    private EditText titleEditText;
    private Spinner serviceSpinner;
    private Button createButton;

    public static CreateNewIncidentFragment newInstance() {
        return new CreateNewIncidentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_incident, container, false);
        titleEditText = view.findViewById(R.id.create_incident_title);
        serviceSpinner = view.findViewById(R.id.create_incident_service);
        createButton = view.findViewById(R.id.create_incident_button);
        servicesAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, new ArrayList<>());
        servicesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner.setAdapter(servicesAdapter);
        createButton.setOnClickListener(v -> createIncident());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred, so getApi() and the request run only on subscription; results are handled on
        // the main thread. Offset 0 and the page size ask for the first page only.
        addDisposable(Observable.defer(() -> getApi().getServices(null, new String[0], 0, SERVICES_PAGE_SIZE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onServicesLoaded, e -> onError(e, R.string.generic_on_callback_error_snackbar_text)));
    }

    private void onServicesLoaded(ServicesWrapper wrapper) {
        // Both lists are cleared and refilled together so their positions stay aligned; a null
        // service list leaves the spinner empty.
        services.clear();
        servicesAdapter.clear();
        if (wrapper.getServices() != null) {
            for (Service service : wrapper.getServices()) {
                services.add(service);
                servicesAdapter.add(service.getSummary());
            }
        }
        servicesAdapter.notifyDataSetChanged();
    }

    /** A title and a service are needed; anything missing is said in a snackbar. */
    private void createIncident() {
        // Trimmed, so a title of only spaces counts as empty.
        String title = titleEditText.getText().toString().trim();
        // This is -1 when the spinner is empty, for example before the services load; the check
        // below turns that into the missing-fields message.
        int position = serviceSpinner.getSelectedItemPosition();
        if (TextUtils.isEmpty(title) || position < 0 || position >= services.size()) {
            ViewUtils.showSnackbar(getView(), getString(R.string.create_incident_missing_fields), Snackbar.LENGTH_SHORT);
            return;
        }
        IncidentLegacy incident = new IncidentLegacy.Builder()
                .setTitle(title)
                .setService(services.get(position))
                .build();
        // Disabled while the request runs, so further taps do nothing until onError enables it
        // again; success leaves the screen instead.
        createButton.setEnabled(false);
        addDisposable(Observable.defer(() -> getApi().createNewIncident(new IncidentWrapper.Builder().setIncident(incident).build()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onIncidentCreated, e -> onError(e, R.string.create_incident_failed)));
    }

    private void onIncidentCreated(IncidentWrapper wrapper) {
        ViewUtils.hideKeyboard(requireActivity());
        fragmentNavigator.goBack();
    }

    private void onError(Throwable throwable, int message) {
        handleError(throwable);
        // Null before onCreateView has run; a failed services request also ends up here and
        // enables the button.
        if (createButton != null) {
            createButton.setEnabled(true);
        }
        ViewUtils.showSnackbar(getView(), getString(message), Snackbar.LENGTH_LONG);
    }
}
