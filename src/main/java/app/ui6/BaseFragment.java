package app.ui6;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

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
 * on m1/u1. lifecycleDisposables is cleared on b1 or clearDisposables().
 */
@Deprecated
public abstract class BaseFragment extends Fragment {
    protected ApiProvider apiProvider;
    protected final Consumer errorHandler;
    protected RuleChecker navigator;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private final gh.b_2 lifecycleSubject = gh.b_2.h();
    private final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    private Snackbar snackbar;
    protected FeatureFlags viewModel;

    public BaseFragment() {
        // Subscription errors go to logError, which prints the stack trace and logs the message.
        this.errorHandler = p0 -> BaseFragment.logError((Throwable) p0);
    }

    private void onSnackbarRetry(View view) {
        onRefresh();
    }

    private void updateSnackbar(Boolean show) {
        // Creates a bar only when none exists, so repeated true values never stack bars. Retry
        // calls onRefresh(). show must be non-null because it is unboxed.
        if (show.booleanValue() && this.snackbar == null) {
            Snackbar newSnackbar = Snackbar.m0(A0(), u0(R.string.no_connectivity), -2);
            this.snackbar = newSnackbar;
            newSnackbar.p0(u0(R.string.no_connectivity_retry), new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    BaseFragment.this.onSnackbarRetry(view);
                }
            });
            this.snackbar.Y();
            return;
        }
        // Dismisses the bar and drops the reference, so the next true builds a new one.
        if (!show.booleanValue() && this.snackbar != null) {
            this.snackbar.x();
            this.snackbar = null;
        }
    }

    private void logLifecycle(String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(getLogTag()).append(message);
        LogRouter.dispatchMessage(sb.toString());
    }

    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
        LogRouter.logEvent(TextDecoder.decode("j02o"), throwable.getMessage());
    }

    private String getLogTag() {
        return getClass().getSimpleName() + TextDecoder.decode("j02l");
    }

    protected MainActivity getMainActivity() {
        // The cast throws if the host is anything other than MainActivity.
        return (MainActivity) O();
    }

    protected gh.b_2 getLifecycleSubject() {
        return this.lifecycleSubject;
    }

    protected PagerDutyApi getApi() {
        // apiProvider is null until injection has run.
        return this.apiProvider.get();
    }

    protected void handleError(Throwable e) {
        LogRouter.logApiError(e);
    }

    protected void injectMembers() {
        Ag.a_2.b(this);
    }

    /**
     * False by default. Subclasses return true to subscribe in r1 and unsubscribe in m1 and u1.
     */
    protected boolean isAutoRefreshEnabled() {
        return false;
    }

    public boolean isReadyToInteract() {
        return G0();
    }

    protected void onRefresh() {
    }

    protected void addDisposable(Kg.b_2 disposable) {
        this.lifecycleDisposables.a(disposable);
    }

    protected void subscribeToState() {
        // Without a session, no subscription is made and the snackbar never appears.
        Session session = getMainActivity().getSessionManager().getSession();
        if (session == null) {
            return;
        }
        // distinctUntilChanged stops repeated equal states from reaching updateSnackbar.
        this.disposables.a(session.observeOfflineState().distinctUntilChanged().observeOn(Jg.a_2.a()).subscribe(
                p0 -> updateSnackbar((Boolean) p0), this.errorHandler));
    }

    protected void unsubscribeFromState() {
        this.disposables.e();
    }

    @Override // androidx.fragment.app.Fragment
    public void T0(Context context) {
        // Injection runs before super.T0, so the fields are set before the base attach logic.
        injectMembers();
        super.T0(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
        j2(true);
        logLifecycle(TextDecoder.decode("j02P"));
    }

    @Override // androidx.fragment.app.Fragment
    public Animation X0(int transit, boolean enter, int nextAnim) {
        // On exit with a non-null h0(), the 1.0-to-1.0 alpha keeps the view fully opaque for 500
        // ms.
        if (!enter && h0() != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(500L);
            return animation;
        }
        return super.X0(transit, enter, nextAnim);
    }

    @Override // androidx.fragment.app.Fragment
    public void b1() {
        super.b1();
        // lifecycleSubject is final and never replaced, so after completion it stays completed for
        // this instance.
        this.lifecycleSubject.onComplete();
        this.lifecycleDisposables.e();
    }

    @Override // androidx.fragment.app.Fragment
    public void m1() {
        super.m1();
        logLifecycle(TextDecoder.decode("j02B"));
        // Pairs with the subscribe in r1. It runs only when isAutoRefreshEnabled() is true.
        if (isAutoRefreshEnabled()) {
            unsubscribeFromState();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void r1() {
        super.r1();
        logLifecycle(TextDecoder.decode("j029"));
        if (isAutoRefreshEnabled()) {
            subscribeToState();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void r2(Intent intent) {
        // Starts the intent only if some activity resolves it; otherwise nothing happens. O() must
        // be non-null here.
        if (intent.resolveActivity(O().getPackageManager()) != null) {
            super.r2(intent);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void u1() {
        super.u1();
        logLifecycle(TextDecoder.decode("j02b"));
        // Same unsubscribe as in m1, for the u1 path.
        if (isAutoRefreshEnabled()) {
            unsubscribeFromState();
        }
    }

    protected void clearDisposables() {
        this.lifecycleDisposables.e();
    }
}
