package injection;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import app.strings.TextDecoder;

import dagger.android.AndroidInjector;

/**
 * Injects objects using the attached injector.
 *
 */
public abstract class InjectorHelper {

    /**
     * Lookup order is nearest ancestor fragment, then the hosting Activity, then its Application;
     * the first one that implements HasInjector supplies the injector.
     */
    private static HasInjector findParentInjector(Fragment fragment) {
        Fragment parentFragment = fragment;
        // The walk begins at the parent, so the fragment itself is never used as its own injector
        // source.
        while ((parentFragment = parentFragment.getParentFragment()) != null) {
            if (parentFragment instanceof HasInjector) {
                return (HasInjector) parentFragment;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasInjector) {
            return (HasInjector) activity;
        }
        if (activity.getApplication() instanceof HasInjector) {
            return (HasInjector) activity.getApplication();
        }
        // This is reached only when no ancestor, Activity or Application implements HasInjector.
        // The message names the fragment's class.
        throw new IllegalArgumentException(
                String.format(TextDecoder.decode("jkch"), fragment.getClass().getCanonicalName()));
    }

    /**
     * Injects `activity` if its Application class implements {@link HasInjector}.
     * The injector appropriate for the `activity` is obtained from
     * `((HasInjector) activity.getApplication()).getInjector()`.
     */
    public static void injectActivity(Activity activity) {
        Preconditions.checkNotNull(activity, TextDecoder.decode("jkcj"));
        Application application = activity.getApplication();
        // An Application without HasInjector is an error, not a silent skip. The message names
        // both the Application class and HasInjector.
        if (!(application instanceof HasInjector)) {
            throw new RuntimeException(String.format(
                    TextDecoder.decode("jkcc"), application.getClass().getCanonicalName(),
                    HasInjector.class.getCanonicalName()));
        }
        dispatchInjection(activity, (HasInjector) application);
    }

    /**
     * Injects `fragment` if any of its parent fragments, its Activity or its Application
     * implement {@link HasInjector}. The injector is obtained from the nearest of these.
     */
    public static void injectFragment(Fragment fragment) {
        Preconditions.checkNotNull(fragment, TextDecoder.decode("jkcq"));
        // Unlike activities and services, a fragment may get a narrower injector from a parent
        // fragment or its Activity.
        HasInjector hasInjector = findParentInjector(fragment);
        if (Log.isLoggable(TextDecoder.decode("jkcZ"), Log.DEBUG)) {
            Log.d(TextDecoder.decode("jkcZ"), String.format(
                    TextDecoder.decode("jkcR"),
                    fragment.getClass().getCanonicalName(),
                    hasInjector.getClass().getCanonicalName()));
        }
        dispatchInjection(fragment, hasInjector);
    }

    /**
     * Injects `service` if its Application class implements {@link HasInjector}.
     * The injector appropriate for the `service` is obtained from
     * `((HasInjector) service.getApplication()).getInjector()`.
     */
    public static void injectService(Service service) {
        Preconditions.checkNotNull(service, TextDecoder.decode("jkcL"));
        Application application = service.getApplication();
        if (!(application instanceof HasInjector)) {
            throw new RuntimeException(String.format(
                    TextDecoder.decode("jkc7"), application.getClass().getCanonicalName(),
                    HasInjector.class.getCanonicalName()));
        }
        dispatchInjection(service, (HasInjector) application);
    }

    /**
     * Injects `broadcastReceiver` if the Application associated with `context`
     * implements {@link HasInjector}.  The injector for the `broadcastReceiver` is
     * obtained from `((HasInjector)
     * context.getApplicationContext()).getInjector()`.
     */
    public static void injectReceiver(BroadcastReceiver broadcastReceiver, Context context) {
        Preconditions.checkNotNull(broadcastReceiver, TextDecoder.decode("jkci"));
        Preconditions.checkNotNull(context, TextDecoder.decode("jkcJ"));
        // Receivers always get the application-wide injector taken from the context.
        Application application = (Application) context.getApplicationContext();
        if (!(application instanceof HasInjector)) {
            throw new RuntimeException(
                    String.format(
                            TextDecoder.decode("jkcH"),
                            application.getClass().getCanonicalName(),
                            HasInjector.class.getCanonicalName()));
        }
        dispatchInjection(broadcastReceiver, (HasInjector) application);
    }

    /**
     * This is the shared final step. The holder must return a non-null injector, or the check
     * fails naming the holder's class.
     */
    private static void dispatchInjection(Object object, HasInjector hasInjector) {
        AndroidInjector<Object> injector = hasInjector.getInjector();
        Preconditions.checkNotNull(injector, TextDecoder.decode("jkct"), hasInjector.getClass());
        injector.inject(object);
    }
}
