/*
 * Lists the account's users in a picker and reports the one that is tapped. Each number pushed to
 * the page subject starts a user request, whose result is moved to the main thread and put into
 * the adapter by onUsersLoaded. refresh restarts this by pushing page 0. The adapter has this
 * fragment as its click listener, and onClick forwards the tapped User to the listener.
 */
package com.evmelin.android.ui.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import com.evmelin.android.ui.incidentdetails.ReassignFragment;
import com.evmelin.android.ui.incidentdetails.ReassignPickerAdapter;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.wrappers.UsersWrapper;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Picks a user of the account (the first 100, by name): a tapped user goes to the
 * {@link UserSelectedListener} set by the screen that shows this page.
 */
public class UsersFragment extends BaseListFragment<List<User>, RecyclerView.ViewHolder, ReassignPickerAdapter>
        implements View.OnClickListener {

    /** Told the user that was tapped. */
    public interface UserSelectedListener {
        void onUserSelected(User user);
    }

    private UserSelectedListener userSelectedListener;

    public static UsersFragment newInstance(UserSelectedListener listener) {
        UsersFragment fragment = new UsersFragment();
        // The listener is only set here, so a fragment built another way starts without one;
        // onClick covers that case.
        fragment.userSelectedListener = listener;
        return fragment;
    }

    @Override
    protected void loadData(LayoutInflater layoutInflater) {
        super.loadData(layoutInflater);
        // The page number is not used: every emission asks for the same first 100 users, and
        // errors go to the base class's errorConsumer.
        addDisposable(getPageSubject()
                .flatMap(page -> getApi().getUsers("", new String[0], Include.none(), 0, 100))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUsersLoaded, errorConsumer));
    }

    private void onUsersLoaded(UsersWrapper wrapper) {
        items = wrapper.getUsers();
        adapter.clear();
        showItems(items, R.string.reassign_no_users);
        finishLoading();
    }

    @Override
    protected void refresh() {
        // Resets the base class's paging first, then pushes 0, which makes loadData's chain
        // request the users again.
        resetPagination();
        getPageSubject().onNext(0);
    }

    @Override
    protected ReassignPickerAdapter createAdapter() {
        return new ReassignPickerAdapter(requireContext(), this);
    }

    @Override
    public void onClick(View view) {
        Object item = adapter.getItem((int) view.getTag(R.id.viewholder_position));
        // Without a listener, this falls back to an inner ReassignListener of a ReassignFragment
        // parent and keeps it for later taps; with neither, a tap does nothing.
        if (userSelectedListener == null && getParentFragment() instanceof ReassignFragment) {
            userSelectedListener = ((ReassignFragment) getParentFragment()).new ReassignListener();
        }
        if (item instanceof User && userSelectedListener != null) {
            userSelectedListener.onUserSelected((User) item);
        }
    }

    @Override
    protected String getTrackingName() {
        return "ReassignUsers";
    }
}
