/*
 * Lists escalation policies in a base list fragment, using the reassign picker adapter with this
 * fragment as its click listener. Each value from the base page subject triggers one request. The
 * result replaces items and the adapter's rows, then ends loading. refresh resets pagination and
 * pushes page 0. A click reads the row's position tag, finds that item and passes it on if it is
 * an escalation policy.
 */
package com.evmelin.android.ui.ep;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import com.evmelin.android.ui.incidentdetails.ReassignFragment;
import com.evmelin.android.ui.incidentdetails.ReassignPickerAdapter;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.EscalationPolicy;
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Picks an escalation policy of the account (the first 100): a tapped policy goes to the
 * {@link EscalationPolicySelectedListener} set by the screen that shows this page.
 */
public class EscalationPolicyPicker extends BaseListFragment<List<EscalationPolicy>, RecyclerView.ViewHolder, ReassignPickerAdapter>
        implements View.OnClickListener {

    /** Told the escalation policy that was tapped. */
    public interface EscalationPolicySelectedListener {
        void onEscalationPolicySelected(EscalationPolicy escalationPolicy);
    }

    private EscalationPolicySelectedListener selectedListener;

    public static EscalationPolicyPicker newInstance(EscalationPolicySelectedListener listener) {
        EscalationPolicyPicker fragment = new EscalationPolicyPicker();
        // Held only in a field, not in the arguments, so a fragment the system recreates starts
        // with none; onClick then falls back to the parent.
        fragment.selectedListener = listener;
        return fragment;
    }

    @Override
    protected void loadData(LayoutInflater layoutInflater) {
        super.loadData(layoutInflater);
        addDisposable(getPageSubject()
                .flatMap(page -> getApi().getEscalationPolicies(null, new String[0], new String[0], Include.none(), 0, 100))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPoliciesLoaded, errorConsumer));
    }

    private void onPoliciesLoaded(EscalationPoliciesWrapper wrapper) {
        items = wrapper.getEscalationPolicies();
        // Cleared before showItems, so the new result is shown on an empty adapter.
        adapter.clear();
        showItems(items, R.string.reassign_no_escalation_policies);
        finishLoading();
    }

    @Override
    protected void refresh() {
        resetPagination();
        getPageSubject().onNext(0);
    }

    @Override
    protected ReassignPickerAdapter createAdapter() {
        return new ReassignPickerAdapter(requireContext(), this);
    }

    @Override
    public void onClick(View view) {
        // The tag holds the adapter position that the row was bound with.
        Object item = adapter.getItem((int) view.getTag(R.id.viewholder_position));
        if (selectedListener == null && getParentFragment() instanceof ReassignFragment) {
            // With no listener, a ReassignFragment parent supplies one of its ReassignListener
            // instances, created here and kept for later taps.
            selectedListener = ((ReassignFragment) getParentFragment()).new ReassignListener();
        }
        if (item instanceof EscalationPolicy && selectedListener != null) {
            selectedListener.onEscalationPolicySelected((EscalationPolicy) item);
        }
    }

    @Override
    protected String getTrackingName() {
        // The name this screen is tracked under.
        return "ReassignEscalationPolicies";
    }
}
