/*
 * Shows a mixed list of account rows and warning rows, picking the row kind by whether the item at
 * a position is an AccountWarning. onCreateViewHolder inflates the layout for that kind, and
 * onBindViewHolder fills the matching holder. Warning rows take their text and colour from the
 * warning. Account rows show name, subdomain, an on-call label and a selected state. Each account
 * row's menu view opens a popup whose two choices reach Listener with the row's adapter position
 * read at the moment of the choice.
 */
package com.evmelin.android.ui.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SchedulerProvider;

import com.evmelin.android.R;
import com.evmelin.android.data.domain.user.OnCallStatus;
import com.evmelin.android.data.services.CurrentUserManager;
import com.evmelin.android.ui.base.list.AccountsHost;
import com.evmelin.android.ui.base.list.ItemsAdapter;
import com.evmelin.android.ui.common.models.AccountWarning;
import com.evmelin.android.ui.common.models.UserAccount;

/**
 * The rows of the accounts list: one per account (its user's name, its region's domain and
 * whether the user is on call; the selected row is the current account) and warning rows. A tap
 * on an account row goes to [clickListener] with the row's position under the tag
 * R.id.accounts_actions_type; its menu offers switching to it and removing it ([listener]).
 */
public class AccountAdapter extends ItemsAdapter<UserAccount> {

    /** The actions of an account row's menu, by adapter position. */
    public interface Listener {
        /**
         * Called for the menu's switch choice, with the position the row had when the choice was
         * made.
         */
        void onAccountMenuAction(int adapterPosition);

        /**
         * Called for the menu's remove choice, with the same kind of position as above.
         */
        void onRemoveAccountClick(int adapterPosition);
    }

    /**
     * Any item that is not an AccountWarning is treated as an account row, and onBindViewHolder
     * casts it to UserAccount.
     */
    private static final int TYPE_ACCOUNT = 0;
    private static final int TYPE_WARNING = 1;

    private final AccountsHost host;
    private final View.OnClickListener clickListener;
    private final Listener listener;
    private final CurrentUserManager currentUserManager;
    private final SchedulerProvider schedulers;

    public AccountAdapter(AccountsHost host, View.OnClickListener clickListener, Listener listener,
            CurrentUserManager currentUserManager, SchedulerProvider schedulers) {
        super(UserAccount.class);
        this.host = host;
        this.clickListener = clickListener;
        this.listener = listener;
        this.currentUserManager = currentUserManager;
        this.schedulers = schedulers;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's class alone, so a non-warning item that is not a
        // UserAccount fails with a cast error in onBindViewHolder.
        return items.get(position) instanceof AccountWarning ? TYPE_WARNING : TYPE_ACCOUNT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_WARNING) {
            return new WarningHolder(inflater.inflate(R.layout.item_account_warning, parent, false));
        }
        return new AccountHolder(inflater.inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Dispatches on the holder's class rather than on the view type. This agrees with
        // getItemViewType because onCreateViewHolder makes exactly one holder class per type.
        if (holder instanceof WarningHolder) {
            AccountWarning warning = (AccountWarning) item;
            TextView text = ((WarningHolder) holder).text;
            text.setText(warning.getTextRes());
            text.setTextColor(ContextCompat.getColor(text.getContext(), warning.getColorRes()));
            return;
        }
        AccountHolder row = (AccountHolder) holder;
        UserAccount account = (UserAccount) item;
        // Falls back to the user id when the account has no name.
        row.name.setText(account.getName() != null ? account.getName() : account.getUserId());
        row.domain.setText(account.getSubdomain());
        // Maps ON_CALL and OFF_CALL to their own labels; any other status, null included, shows
        // the unknown label.
        row.onCall.setText(account.getOnCallStatus() == OnCallStatus.ON_CALL ? R.string.account_on_call
                : account.getOnCallStatus() == OnCallStatus.OFF_CALL ? R.string.account_off_call : R.string.account_on_call_unknown);
        // A row is highlighted when the adapter's own selection marks it or when it equals the
        // current account, so the current account stays highlighted with nothing selected.
        row.itemView.setSelected(isSelected(position) || account.equals(currentUserManager.getCurrentAccount()));
        // Stores the position at bind time for the shared clickListener, which has no other way to
        // tell which row was tapped.
        row.itemView.setTag(R.id.accounts_actions_type, position);
        row.itemView.setOnClickListener(clickListener);
        // A new lambda is set on every bind and captures this holder, so the menu finds its row
        // through the holder rather than a bound position.
        row.menu.setOnClickListener(view -> showMenu(view, row));
    }

    private void showMenu(View anchor, AccountHolder row) {
        PopupMenu menu = new PopupMenu(host.getActivity(), anchor);
        menu.inflate(R.menu.account_row_actions);
        menu.setOnMenuItemClickListener(item -> {
            // The position is read when a menu item is chosen, not when the menu opens.
            // NO_POSITION (for instance, the row was removed meanwhile) leaves the click unhandled
            // and calls no listener.
            int position = row.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return false;
            if (item.getItemId() == R.id.account_action_switch) {
                listener.onAccountMenuAction(position);
                return true;
            }
            if (item.getItemId() == R.id.account_action_remove) {
                listener.onRemoveAccountClick(position);
                return true;
            }
            return false;
        });
        menu.show();
    }

    static final class AccountHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView domain;
        final TextView onCall;
        final View menu;

        AccountHolder(View view) {
            super(view);
            name = view.findViewById(R.id.account_name);
            domain = view.findViewById(R.id.account_domain);
            onCall = view.findViewById(R.id.account_on_call);
            menu = view.findViewById(R.id.account_menu);
        }
    }

    static final class WarningHolder extends RecyclerView.ViewHolder {
        final TextView text;

        WarningHolder(View view) {
            super(view);
            // The warning layout's root view must itself be a TextView, otherwise this cast
            // throws.
            text = (TextView) view;
        }
    }
}
