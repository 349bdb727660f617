/*
 * Shows one escalation policy's on-call users in sections by escalation level, with the policy's
 * tags as a header row. loadData reads the resource id from the arguments and builds two deferred
 * requests, one for on-calls and one for tags. Each value pushed onto the page subject (refresh
 * pushes 0) zips a fresh pair of results and hands it to onCallsLoaded on the main thread, which
 * rebuilds the adapter. Tapping an on-call row opens that user's screen through the navigator.
 */
package com.evmelin.android.ui.ep;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelin.android.R;
import com.evmelin.android.ui.base.BaseListFragment;
import com.evmelin.android.navigation.FragmentNavigator;
import com.evmelin.android.ui.user.UserFragment;
import app.strings.TextDecoder;
import app.util.Analytics;
import app.util.IncidentSources;
import com.evmelin.api.v2.Include;
import com.evmelin.api.v2.resources.OnCall;
import com.evmelin.api.v2.wrappers.OnCallsWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class EscalationPolicyFragment extends BaseListFragment<List<OnCall>, RecyclerView.ViewHolder, EscalationPolicyAdapter> implements View.OnClickListener {
    /**
     * Forwards each zipped (on-calls, tags) pair to onCallsLoaded; as an RxJava Consumer it may
     * pass on the checked exception onCallsLoaded declares.
     */
    private final Consumer<Pair<OnCallsWrapper, String[]>> onCallsListener = pair -> {
        onCallsLoaded(pair);
    };

    /**
     * Handed to the adapter in createAdapter, so it must be assigned before the adapter is built.
     */
    public IncidentSources itemFactory;

    public static EscalationPolicyFragment newInstance(String resourceId) {
        EscalationPolicyFragment escalationPolicyFragment = new EscalationPolicyFragment();
        Bundle bundle = new Bundle();
        // loadData reads the id back under this same decoded key, so both places must use the same
        // key.
        bundle.putString(TextDecoder.decode("jRAT"), resourceId);
        escalationPolicyFragment.setArguments(bundle);
        return escalationPolicyFragment;
    }

    @Override
    protected void refresh() {
        // There is one page only: the flatMap in loadData ignores the value and re-runs both
        // requests.
        getPageSubject().onNext(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.trackScreen("ep detail mobile");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Drops every item the superclass added, so this screen has no menu items.
        menu.clear();
    }

    @Override
    protected void loadData(LayoutInflater layoutInflater) {
        super.loadData(layoutInflater);
        resourceId = requireArguments().getString(TextDecoder.decode("jRAT"));
        // defer makes each page signal issue a new request instead of reusing one; the same
        // arguments, including 0 and 50, are sent on every load.
        Observable<OnCallsWrapper> onCallsObservable = Observable.defer(() -> getApi().getOnCalls(null, null, new String[]{resourceId}, null, null, null, Include.none(), 0, 50));
        Observable<String[]> tagsObservable = Observable.defer(() -> getApi().getTagsForEscalationPolicy(resourceId));

        // zipWith emits only once both requests have answered. doOnError reports a failure, then
        // onErrorResumeNext ends that inner stream empty, so the outer page subscription survives
        // and a later refresh can still load.
        addDisposable(getPageSubject().flatMap(integer -> {
            return onCallsObservable.zipWith(tagsObservable, Pair::create).observeOn(AndroidSchedulers.mainThread())
                    .doOnError(errorConsumer).onErrorResumeNext(Observable.empty());
        }).subscribe(onCallsListener, errorConsumer));
    }

    @Override
    protected EscalationPolicyAdapter createAdapter() {
        return new EscalationPolicyAdapter(requireActivity(),
                itemFactory,
                this);
    }

    @Override
    public void onClick(View view) {
        // The adapter's view holder stores the row position as a tag; unboxing throws if it is
        // missing.
        int position = (int) view.getTag(R.id.viewholder_position);
        // Section titles and header rows are not OnCall items, so only on-call rows open a user.
        if (adapter.getItem(position) instanceof OnCall) {
            OnCall onCall = (OnCall) adapter.getItem(position);
            // Through the navigator: in a navigation host (MainActivity's) the host's NavController
            // shows the user screen; elsewhere it takes this screen's place in its container.
            new FragmentNavigator(this).replaceWithTitle(this,
                    UserFragment.newInstance(onCall.getUser().getId()),
                    onCall.getUser().getSummary(),
                    "userFragmentTag");
        }
    }

    private void onCallsLoaded(Pair<OnCallsWrapper, String[]> pair) throws Exception {
        // The adapter is cleared first so a refresh replaces the rows instead of appending to
        // them.
        items = ((OnCallsWrapper) pair.first).getOnCalls();
        adapter.clear();
        if (items != null) {
            // Group the on-calls by their escalation level
            SortedMap<Integer, List<OnCall>> onCallsBreakdown = new TreeMap<>();
            for (OnCall onCall : items) {
                // Entries with no user or no escalation level are left out of every section.
                if (!(onCall.getUser() == null || onCall.getEscalationLevel() == null)) {
                    // The TreeMap orders levels ascending: levels 2, 1, 2 become a "level 1"
                    // section with one user followed by a "level 2" section with two.
                    Integer level = ((Number) onCall.getEscalationLevel()).intValue();
                    if (!onCallsBreakdown.containsKey(level)) {
                        onCallsBreakdown.put(level, new ArrayList());
                    }
                    onCallsBreakdown.get(level).add(onCall);
                }
            }
            for (Map.Entry<Integer, List<OnCall>> oncallBreakdown : onCallsBreakdown.entrySet()) {
                // The format string receives the level number; the empty message is passed for a
                // section that has no rows.
                addSection(oncallBreakdown.getValue(), String.format(Locale.getDefault(), getString(R.string.escalation_policy_level_format), oncallBreakdown.getKey()), getString(R.string.empty_message));
            }
        }
        String[] tags = (String[]) pair.second;
        if (tags != null && tags.length > 0) {
            // Joins the tags with ", ": ["a", "b", "c"] goes "" → "a" → "a, b" → "a, b, c".
            // String::concat is the combiner, used only by parallel streams.
            String tagListString = Arrays.asList(tags).stream().reduce("", (tag, tagName) -> {
                if (!tag.isEmpty()) {
                    tag = tag + ", " + tagName;
                } else {
                    tag = tagName;
                }
                return tag;
            }, String::concat);

            // Added after the level sections, and only when at least one tag came back.
            addHeaderRow(getResources().getString(R.string.tags), tagListString);
        }
        // Called after the adapter has its rows, so loading ends with content in place.
        finishLoading();
    }

    @Override
    protected String getTrackingName() {
        return "escalation policy";
    }
}
