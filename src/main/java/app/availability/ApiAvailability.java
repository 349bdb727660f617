package app.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiActivity;

import app.signin2.ActivityTask;
import app.signin2.GoogleApiErrors;
import app.signin2.Preconditions;
import app.strings.TextDecoder;

import app.internal.SupportFragmentHost;
import app.internal.UpdateCallback;
import app.internal.UpdateReceiver;

import app.platform.InstantAppChecker;
import app.platform.SdkChecks;

import app.wrappers.FeatureChecks;

import app.compat.PendingIntentFlags;
import app.compat.ReceiverRegistry;

import app.res.NotificationIcons;
import app.res.NotificationStrings;

/**
 * Checks availability and shows error dialogs and notifications for error codes.
 */
public class ApiAvailability extends AvailabilityBase {

    /**
     * Shared instance handed out by getInstance.
     */
    private static final ApiAvailability instance = new ApiAvailability();
    /**
     * Guards reads of channelId in postNotification.
     */
    private static final Object channelLock = new Object();

    /**
     * Same value as AvailabilityBase.requiredVersion, which is AvailabilityCore.REQUIRED_VERSION
     * (12451000).
     */
    public static final int clientVersion = AvailabilityBase.requiredVersion;

    /**
     * Read under channelLock. While it is null, postNotification looks up, creates or renames the
     * channel itself on every post.
     */
    private String channelId;

    /**
     * Retrieves the singleton instance.
     */
    public static ApiAvailability getInstance() {
        return instance;
    }

    @Override
    public Intent getResolutionIntent(Context context, int errorCode, String message) {
        return super.getResolutionIntent(context, errorCode, message);
    }

    @Override
    public PendingIntent getPendingIntent(Context context, int errorCode, int requestCode) {
        return super.getPendingIntent(context, errorCode, requestCode);
    }

    /**
     * Final, so subclasses cannot change how error codes map to strings.
     */
    @Override
    public final String getErrorString(int errorCode) {
        return super.getErrorString(errorCode);
    }

    @Override
    public int getAvailability(Context context) {
        return super.getAvailability(context);
    }

    @Override
    public int checkAvailability(Context context, int errorCode) {
        return super.checkAvailability(context, errorCode);
    }

    @Override
    public final boolean isUserRecoverableError(int errorCode) {
        return super.isUserRecoverableError(errorCode);
    }

    /**
     * Returns a dialog to address the given error code, or null if the code is 0.
     *
     * @param activity Parent activity.
     * @param errorCode The error code to address.
     * @param requestCode A request code to send back with the resulting Intent.
     * @param cancelListener A listener for canceling the dialog.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        // getResolutionIntent returns null for codes other than 1, 2 and 3. Code 0 makes
        // createErrorDialog return null before the task is used.
        return createErrorDialog(activity, errorCode,
                ActivityTask.ofActivity(activity,
                        getResolutionIntent(activity, errorCode, TextDecoder.decode("jHG3")), requestCode), cancelListener
                        , null);
    }

    /**
     * Returns the status's own pending intent if it has one, otherwise a pending intent for its
     * error code.
     */
    public PendingIntent getResolution(Context context, ConnectionStatus connectionStatus) {
        // A status that carries its own pending intent takes precedence over one built from its
        // code.
        if (connectionStatus.hasResolution()) {
            return connectionStatus.getPendingIntent();
        }

        // Uses request code 0. Returns null when the code has no resolution intent.
        return getPendingIntent(context, connectionStatus.getErrorCode(), /*requestCode=*/ 0);
    }

    /**
     * Shows the error dialog for the given error code; returns false if there is none.
     */
    public boolean showErrorDialog(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = getErrorDialog(activity, errorCode, requestCode, cancelListener);
        // Only code 0 produces no dialog, so nothing is shown for it.
        if (dialog == null) {
            return false;
        }
        showErrorFragment(activity, dialog, TextDecoder.decode("jHGG"), cancelListener);
        return true;
    }

    /**
     * Posts an error notification for the given error code.
     *
     * @param context context used to build the error notification.
     * @param errorCode the errorCode reflecting the error condition.
     */
    public void showErrorNotification(Context context, int errorCode) {
        // The pending intent may be null. postNotification then posts nothing, except for code 18,
        // which schedules a delayed check instead.
        postNotification(
                context,
                errorCode,
                null,
                getResolutionPendingIntent(context, errorCode, 0, TextDecoder.decode("jHGM")));
    }

    /**
     * Creates the error dialog for the given error code.
     *
     * @param context context
     * @param errorCode error code to address
     * @param task the task used as click listener of the positive button
     * @param cancelListener a listener for canceling the dialog
     * @param onDialogCompleteClickListener the click listener used when there is no task
     * @return a dialog instance, or null if the error code is 0
     */
    final Dialog createErrorDialog(
            Context context,
            int errorCode,
            ActivityTask task,
            DialogInterface.OnCancelListener cancelListener,
            DialogInterface.OnClickListener onDialogCompleteClickListener) {
        // Code 0 means no error, so there is nothing to show.
        if (errorCode == 0) {
            return null;
        }

        TypedValue typedValue = new TypedValue();
        context
                .getTheme()
                .resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        // If the theme does not resolve alertDialogTheme, resourceId stays 0 and
        // getResourceEntryName throws Resources.NotFoundException.
        String resolvedName = context.getResources().getResourceEntryName(typedValue.resourceId);
        // On a match, the builder gets theme 5, the value of
        // AlertDialog.THEME_DEVICE_DEFAULT_LIGHT. Otherwise the context's default dialog theme is
        // used.
        AlertDialog.Builder builder = TextDecoder.decode("jHGI").equals(resolvedName)
                ? new AlertDialog.Builder(context, 5)
                : null;
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(GoogleApiErrors.getErrorMessage(context, errorCode));
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        String button = GoogleApiErrors.getErrorButtonText(context, errorCode);
        // Codes without button text get no positive button at all.
        if (button != null) {
            // The task takes precedence. If both are null, the button only dismisses the dialog.
            builder.setPositiveButton(button,
                    task == null ? onDialogCompleteClickListener : task);
        }
        String title = GoogleApiErrors.getErrorTitleForCode(context, errorCode);
        if (title != null) {
            builder.setTitle(title);
        }
        String.format(TextDecoder.decode("jHGp"), errorCode);
        new IllegalArgumentException();
        return builder.create();
    }

    /**
     * Creates and shows a dialog with an indeterminate progress bar.
     *
     * @param context the parent activity.
     * @param cancelListener a dialog cancel event listener.
     * @return the progress bar dialog.
     */
    public final Dialog createSpinnerDialog(
            Activity context, DialogInterface.OnCancelListener cancelListener) {
        // Large, indeterminate spinner used as the dialog's whole content view.
        ProgressBar progressBar = new ProgressBar(context, /*attrs=*/ null,
                android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(progressBar);
        // Shows the message for code 18, the same code postNotification defers with a delayed
        // check.
        builder.setMessage(GoogleApiErrors.getErrorMessage(context, 18));
        // A null listener means the button just dismisses the dialog.
        builder.setPositiveButton(TextDecoder.decode("jHGF"), null);
        AlertDialog dialog = builder.create();
        // Already shown when returned. The caller holds a dialog owned by a fragment.
        showErrorFragment(context, dialog, TextDecoder.decode("jHGU"), cancelListener);
        return dialog;
    }

    /**
     * Registers an update receiver.
     *
     * @param listener listener told when the package is not enabled
     * @return the receiver, or null if the package is not enabled
     */
    public final UpdateReceiver registerUpdateReceiver(
            Context context, UpdateCallback listener) {

        IntentFilter filter = new IntentFilter(TextDecoder.decode("jHGY"));
        filter.addDataScheme(TextDecoder.decode("jHGN"));

        UpdateReceiver updateReceiver = new UpdateReceiver(listener);

        // Registered and started before the enabled check. The disabled path must therefore call
        // stop before returning null, because the caller never gets the receiver.
        ReceiverRegistry.register(context, updateReceiver, filter);

        updateReceiver.start(context);

        if (!isPackageEnabled(context, TextDecoder.decode("jHGv"))) {
            // The listener is told synchronously, before this method returns null.
            listener.onUpdateUnavailable();
            updateReceiver.stop();
            return null;
        }

        return updateReceiver;
    }

    /**
     * Shows a dialog in a dialog fragment, using the support fragment manager where possible.
     *
     * @param activity the parent activity.
     * @param dialog a dialog to show.
     * @param tag a String uniquely identifying this fragment.
     */
    final void showErrorFragment(
            Activity activity,
            Dialog dialog,
            String tag,
            DialogInterface.OnCancelListener cancelListener) {
        // If the given activity is a support library fragment activity, use the support version.
        boolean isSupportActivity;
        // instanceof on a support class throws NoClassDefFoundError when that library is absent.
        // In that case the framework fragment manager is used.
        try {
            isSupportActivity = activity instanceof androidx.fragment.app.i_2;
        } catch (NoClassDefFoundError ignored) {
            isSupportActivity = false;
        }
        if (isSupportActivity) {
            androidx.fragment.app.p_2 supportFragmentManager =
                    ((androidx.fragment.app.i_2) activity).e0();
            ErrorDialogFragment.newInstance(dialog, cancelListener)
                    .L2(supportFragmentManager, tag);
            // Return so the dialog is not also shown through the framework manager.
            return;
        }
        FragmentManager frameworkFragmentManager = activity.getFragmentManager();
        FieldType.newInstance(dialog, cancelListener)
                .show(frameworkFragmentManager, tag);
    }

    /**
     * Posts a notification for the given error code.
     *
     * @param context context for building notification objects and reading resources.
     * @param errorCode the error code
     * @param packageName not used
     * @param pendingIntent pending intent launched from the notification.
     */
    final void postNotification(
            Context context, int errorCode, String packageName, PendingIntent pendingIntent) {
        String.format(TextDecoder.decode("jHGn"), errorCode, null);
        new IllegalArgumentException();

        // Code 18 schedules a delayed message instead of a notification.
        if (errorCode == 18) {
            // Code 18 needs no pending intent: it returns before the null check below.
            scheduleDelayedCheck(context);
            return;
        }

        // Every other code posts nothing without a pending intent.
        if (pendingIntent == null) {
            return;
        }

        String errorTitle = GoogleApiErrors.getErrorTitle(context, errorCode);
        String errorMessage = GoogleApiErrors.getSafeErrorMessage(context, errorCode);

        final Resources resources = context.getResources();
        NotificationManager notificationManager = (NotificationManager) Preconditions.checkNotNull(
                context.getSystemService(TextDecoder.decode("jHGe")));
        androidx.core.app.h_2.k_2 notificationBuilder =
                new androidx.core.app.h_2.k_2(context)
                          .s(true)
                          .g(true)
                          .l(errorTitle)
                          .y(
                                new androidx.core.app.h_2.i_2()
                                          .h(errorMessage));

        if (InstantAppChecker.isInstantApp(context)) {
            // The instant-app branch requires KitKat or later.
            Preconditions.checkState(SdkChecks.isAtLeastKitKat());
            notificationBuilder
                    .w(context.getApplicationInfo().icon)
                    .u(2);
            // With action support, the intent goes on an action button. Otherwise it becomes the
            // content intent.
            if (InstantAppChecker.supportsActions(context)) {
                notificationBuilder.a(
                            NotificationIcons.defaultIcon, resources.getString(NotificationStrings.actionLabel), pendingIntent);
            } else {
                notificationBuilder.j(pendingIntent);
            }
        } else {
            // Regular apps get the system warning icon, a timestamp and the message as content
            // text.
            notificationBuilder
                    .w(android.R.drawable.stat_sys_warning)
                    .z(resources.getString(NotificationStrings.notificationTitle))
                    .C(System.currentTimeMillis())
                    .j(pendingIntent)
                    .k(errorMessage);

        }

        if (SdkChecks.isAtLeastOreo()) {
            Preconditions.checkState(SdkChecks.isAtLeastOreo());
            String notificationChannelId;
            // Only the read is locked. Channel creation below runs outside the lock, so concurrent
            // posts may both register the same channel.
            synchronized (channelLock) {
                notificationChannelId = channelId;
            }

            if (notificationChannelId == null) {
                notificationChannelId = TextDecoder.decode("jHGW");
                NotificationChannel notificationChannel =
                        notificationManager.getNotificationChannel(notificationChannelId);
                String channelName =
                        context.getResources().getString(NotificationStrings.channelName);

                if (notificationChannel == null) {
                    notificationManager.createNotificationChannel(
                            new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_HIGH));
                } else if (!channelName.contentEquals(notificationChannel.getName())) {
                    notificationChannel.setName(channelName);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            notificationBuilder.h(notificationChannelId);
        }

        Notification notification = notificationBuilder.c();

        final int notificationId;
        // Codes 1, 2 and 3 share id 10436, and every other code shares 39789. A new post replaces
        // the earlier notification with the same id.
        if (errorCode == 1
                || errorCode == 2
                || errorCode == 3) {
            // These codes share one notification id, so a new one replaces the old.
            notificationId = 10436;
            AvailabilityCore.notificationFlag.set(false);
        } else {
            notificationId = 39789;
        }

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Sends a delayed message to the resolution handler after two minutes.
     */
    final void scheduleDelayedCheck(final Context context) {
        // Each call creates a new handler, so repeated calls queue separate messages.
        ResolutionHandler handler = new ResolutionHandler(this, context);
        // Message 1 is delivered after 120000 ms, which is two minutes.
        handler.sendEmptyMessageDelayed(1, 120000);
    }

    /**
     * Shows the error dialog for a fragment host; returns false if there is none.
     */
    public final boolean showErrorDialogForFragment(
            Activity activity,
            SupportFragmentHost fragment,
            int errorCode,
            int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        // The fragment task always uses request code 2.
        Dialog dialog =
                createErrorDialog(
                        activity,
                        errorCode,
                        ActivityTask.ofFragment(
                                fragment,
                            getResolutionIntent(activity, errorCode, TextDecoder.decode("jHGs")),
                                2),
                        cancelListener, null);
        if (dialog == null) {
            return false;
        }
        showErrorFragment(activity, dialog, TextDecoder.decode("jHGf"), cancelListener);
        return true;
    }

    /**
     * Posts a notification that launches the resolution of the given status.
     *
     * @param context       The context to use.
     * @param requestCode   The request code passed to the resolution activity.
     * @return true if a notification was posted.
     */
    public final boolean startResolution(
            Context context, ConnectionStatus connectionStatus, int requestCode) {
        // Wearables never get the notification, and false is returned.
        if (FeatureChecks.isWearable(context)) {
            return false;
        }

        PendingIntent pendingIntent = getResolution(context, connectionStatus);
        if (pendingIntent != null) {
            postNotification(
                    context,
                    connectionStatus.getErrorCode(),
                    null,
                    PendingIntent.getActivity(
                            context,
                            0,
                            GoogleApiActivity.a(context, pendingIntent, requestCode, true),
                            PendingIntentFlags.baseFlags | PendingIntent.FLAG_UPDATE_CURRENT));

            return true;
        }

        // A status with no resolution and a code with no resolution intent posts nothing.
        return false;
    }
}
