/*
 * Base fragment that injects its dependencies on attach, logs its lifecycle steps, and, when a
 * subclass opts in, watches the session's offline state to show or hide a retry snackbar. Offline
 * values flow from the session through distinctUntilChanged onto the main thread into
 * updateSnackbar. The snackbar's retry button calls onRefresh. Errors from that stream go to
 * errorHandler, which prints them and logs them. Subclasses register their own subscriptions with
 * addDisposable and call getApi once apiProvider has been injected.
 */
package app.ui6;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import dagger.android.support.AndroidSupportInjection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.evmelin.android.R;
import com.evmelin.android.feature.main.view.ui.MainActivity;
import com.evmelin.api.v2.api.PagerDutyApi;

import app.util.LogRouter;

import api.ApiProvider;

import app.chain.Session;

import app.factory3.RuleChecker;

import app.remoteconfig.FeatureFlags;

import app.strings.TextDecoder;

/**
 * Keeps two disposable containers. disposables holds the offline-state subscription and is cleared
 * on onPause/onStop. lifecycleDisposables is cleared on onDestroy or clearDisposables().
 */
@Deprecated
public abstract class BaseFragment extends Fragment {
    /**
     * Set by injection in onAttach. getApi dereferences it, so calling getApi before injection
     * throws NullPointerException.
     */
    protected ApiProvider apiProvider;
    protected final Consumer errorHandler;
    protected RuleChecker navigator;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Completed in onDestroy and exposed through getLifecycleSubject. Nothing in this class emits
     * items on it.
     */
    private final PublishSubject lifecycleSubject = PublishSubject.create();
    private final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    /**
     * Non-null only while the offline snackbar is shown. updateSnackbar checks it to avoid
     * stacking a second snackbar.
     */
    private Snackbar snackbar;
    protected FeatureFlags viewModel;

    public BaseFragment() {
        // The value is cast to Throwable, so any other type reaching this consumer throws
        // ClassCastException.
        this.errorHandler = p0 -> BaseFragment.logError((Throwable) p0);
    }

    private void onSnackbarRetry(View view) {
        onRefresh();
    }

    private void updateSnackbar(Boolean show) {
        // A true shows a snackbar only when none is showing, so repeated trues do nothing. A false
        // dismisses it and clears the field, so the next true builds a fresh one. show must be
        // non-null.
        if (show.booleanValue() && this.snackbar == null) {
            // requireView() throws if the fragment has no view at this point.
            Snackbar newSnackbar = Snackbar.make(requireView(), getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE);
            this.snackbar = newSnackbar;
            newSnackbar.setAction(getString(R.string.no_connectivity_retry), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BaseFragment.this.onSnackbarRetry(view);
                }
            });
            this.snackbar.show();
            return;
        }
        if (!show.booleanValue() && this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    private void logLifecycle(String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(getLogTag()).append(message);
        LogRouter.dispatchMessage(sb.toString());
    }

    public static void logError(Throwable throwable) {
        // Prints the stack trace, then sends the throwable's message, which may be null, under a
        // decoded key to LogRouter.logEvent.
        throwable.printStackTrace();
        LogRouter.logEvent(TextDecoder.decode("j02o"), throwable.getMessage());
    }

    private String getLogTag() {
        // Uses the runtime subclass's simple name plus a decoded suffix, so each subclass's
        // lifecycle logs carry its own name.
        return getClass().getSimpleName() + TextDecoder.decode("j02l");
    }

    protected MainActivity getMainActivity() {
        // Throws ClassCastException if the host is not a MainActivity, and returns null when the
        // fragment is detached.
        return (MainActivity) getActivity();
    }

    protected PublishSubject getLifecycleSubject() {
        return this.lifecycleSubject;
    }

    protected PagerDutyApi getApi() {
        return this.apiProvider.getApi();
    }

    protected void handleError(Throwable e) {
        LogRouter.logApiError(e);
    }

    protected void injectMembers() {
        AndroidSupportInjection.inject(this);
    }

    /**
     * False by default. Subclasses return true to subscribe in onResume and unsubscribe in onPause and onStop.
     */
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * True once the fragment is added. TabPageChangeListener checks this before forwarding page
     * changes.
     */
    public boolean isReadyToInteract() {
        return isAdded();
    }

    /**
     * Empty by default. The snackbar's retry action calls it, so a subclass overrides it to
     * reload.
     */
    protected void onRefresh() {
    }

    protected void addDisposable(Disposable disposable) {
        this.lifecycleDisposables.add(disposable);
    }

    protected void subscribeToState() {
        // Requires a MainActivity host. With no session nothing subscribes, and any snackbar
        // already shown stays as it is.
        Session session = getMainActivity().getSessionManager().getSession();
        if (session == null) {
            return;
        }
        // Added to disposables rather than lifecycleDisposables, so onPause and onStop drop it.
        // distinctUntilChanged drops repeats: true, true, false reaches updateSnackbar as true,
        // false.
        this.disposables.add(session.observeOfflineState().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(
                p0 -> updateSnackbar((Boolean) p0), this.errorHandler));
    }

    protected void unsubscribeFromState() {
        // CompositeDisposable.clear disposes every subscription it holds but leaves the container
        // usable for the next onResume.
        this.disposables.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before the base attach logic.
        injectMembers();
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts every subclass into options-menu callbacks such as onCreateOptionsMenu.
        setHasOptionsMenu(true);
        logLifecycle(TextDecoder.decode("j02P"));
    }

    @Override // androidx.fragment.app.Fragment
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On exit with a non-null parent fragment, the 1.0-to-1.0 alpha keeps the view fully opaque for 500
        // ms.
        if (!enter && getParentFragment() != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(500L);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Observers receive onComplete first, and then the subclass subscriptions are disposed.
        // After completion the subject delivers no further events.
        this.lifecycleSubject.onComplete();
        this.lifecycleDisposables.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        logLifecycle(TextDecoder.decode("j02B"));
        // Pairs with the subscribe in onResume. It runs only when isAutoRefreshEnabled() is true.
        if (isAutoRefreshEnabled()) {
            unsubscribeFromState();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        logLifecycle(TextDecoder.decode("j029"));
        if (isAutoRefreshEnabled()) {
            subscribeToState();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void startActivity(Intent intent) {
        // Starts the intent only if some activity resolves it; otherwise nothing happens. getActivity()
        // must be non-null here.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            super.startActivity(intent);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        logLifecycle(TextDecoder.decode("j02b"));
        // Same unsubscribe as in onPause, for the onStop path.
        if (isAutoRefreshEnabled()) {
            unsubscribeFromState();
        }
    }

    /**
     * Lets a subclass drop its addDisposable subscriptions before onDestroy. The container accepts
     * new ones afterwards.
     */
    protected void clearDisposables() {
        this.lifecycleDisposables.clear();
    }
}
