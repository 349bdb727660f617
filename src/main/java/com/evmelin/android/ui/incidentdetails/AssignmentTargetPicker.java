/*
 * Loads the on-calls of one escalation policy and lists one row per escalation level that has an
 * on-call, in ascending level order, using the base list fragment's paging and
 * ReassignPickerAdapter. Each page signal triggers one request for up to 100 on-calls, and its
 * result replaces the list. A tapped row's position tag leads back to its AssignmentTarget. That
 * target goes to the listener given at creation or, when that is missing, to one built from the
 * parent ReassignFragment.
 */
package com.evmelin.android.ui.incidentdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import com.evmelin.android.ui.common.models.AssignmentTarget;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.OnCall;
import com.evmelin.api.v2.wrappers.OnCallsWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Picks a level of one escalation policy (from its current on-calls, lowest level first): a tapped
 * level goes to the {@link ResourceSelectedListener} set by the screen that shows this page.
 */
public class AssignmentTargetPicker extends BaseListFragment<List<AssignmentTarget>, RecyclerView.ViewHolder, ReassignPickerAdapter>
        implements View.OnClickListener {

    /** Told the target that was tapped. */
    public interface ResourceSelectedListener {
        void onResourceSelected(AssignmentTarget target);
    }

    private static final String ARG_POLICY_ID = "escalationPolicyId";

    private ResourceSelectedListener selectedListener;

    /**
     * The listener is kept only in a field, not in the arguments, so an instance the system
     * re-creates from its arguments starts without one; onClick covers that case.
     */
    public static AssignmentTargetPicker newInstance(String escalationPolicyId, ResourceSelectedListener listener) {
        AssignmentTargetPicker fragment = new AssignmentTargetPicker();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_POLICY_ID, escalationPolicyId);
        fragment.setArguments(bundle);
        fragment.selectedListener = listener;
        return fragment;
    }

    @Override
    protected void loadData(LayoutInflater layoutInflater) {
        super.loadData(layoutInflater);
        // resourceId must be set before the page subject emits, because the request lambda reads
        // the field each time a page is asked for.
        resourceId = requireArguments().getString(ARG_POLICY_ID);
        addDisposable(getPageSubject()
                .flatMap(page -> getApi().getOnCalls(null, null, new String[]{resourceId}, null, null, null, Include.none(), 0, 100))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOnCallsLoaded, errorConsumer));
    }

    private void onOnCallsLoaded(OnCallsWrapper wrapper) {
        // Each load replaces items and clears the adapter before showing, so a refresh does not
        // append to the rows already shown; no levels shows the reassign_no_levels message
        // instead.
        items = toLevels(wrapper.getOnCalls());
        adapter.clear();
        showItems(items, R.string.reassign_no_levels);
        finishLoading();
    }

    /** One target per escalation level that has an on-call, in level order. */
    private List<AssignmentTarget> toLevels(List<OnCall> onCalls) {
        // The TreeMap keeps levels sorted: on-calls at levels 2, 1, 2 give targets for level 1
        // then level 2. Each level's policy summary comes from the first on-call seen at it, and
        // on-calls without a level are skipped.
        TreeMap<Integer, String> policyByLevel = new TreeMap<>();
        if (onCalls != null) {
            for (OnCall onCall : onCalls) {
                if (onCall.getEscalationLevel() != null && !policyByLevel.containsKey(onCall.getEscalationLevel())) {
                    String policy = onCall.getEscalationPolicy() != null ? onCall.getEscalationPolicy().getSummary() : null;
                    policyByLevel.put(onCall.getEscalationLevel(), policy);
                }
            }
        }
        List<AssignmentTarget> levels = new ArrayList<>();
        for (Integer level : policyByLevel.keySet()) {
            levels.add(AssignmentTarget.forLevel(level, policyByLevel.get(level),
                    getString(R.string.escalation_level_format, level, policyByLevel.get(level)),
                    R.string.reassign_tab_levels));
        }
        return levels;
    }

    @Override
    protected void refresh() {
        resetPagination();
        // Refresh restarts paging and asks again for page 0, which reruns the on-calls request and
        // so replaces the rows.
        getPageSubject().onNext(0);
    }

    @Override
    protected ReassignPickerAdapter createAdapter() {
        return new ReassignPickerAdapter(requireContext(), this);
    }

    @Override
    public void onClick(View view) {
        Object item = adapter.getItem((int) view.getTag(R.id.viewholder_position));
        // Rebuilds the listener from the parent when the field is empty, as after re-creation;
        // with neither a listener nor a ReassignFragment parent, the tap is ignored.
        if (selectedListener == null && getParentFragment() instanceof ReassignFragment) {
            selectedListener = ((ReassignFragment) getParentFragment()).new ReassignListener();
        }
        if (item instanceof AssignmentTarget && selectedListener != null) {
            selectedListener.onResourceSelected((AssignmentTarget) item);
        }
    }

    @Override
    protected String getTrackingName() {
        return "ReassignLevels";
    }
}
