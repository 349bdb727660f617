/*
 * Static Android UI helpers: alert dialogs, themed snackbars, a bottom sheet for picking a
 * duration, showing and hiding the keyboard, a cross-fade, view snapshots, and lookups from
 * status, priority or contact method type to a color or drawable resource. createSnackbar and
 * showActionSnackbar share blendThemeColor, which mixes two theme colors by a ratio read from a
 * dimension resource. showApiError logs and reports a failed API call, then shows a short snackbar
 * through showSnackbar and createSnackbar. Each lookup returns 0 when nothing matches, so callers
 * must read 0 as no resource.
 */
package app.util;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.evmelin.android.R;
import com.evmelin.api.common.RetrofitException;
import com.evmelin.api.v2.resources.ContactMethod;
import com.evmelin.api.v2.resources.EmailContactMethod;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.PhoneContactMethod;
import com.evmelin.api.v2.resources.PushNotificationContactMethod;
import com.evmelin.api.v2.resources.SlackContactMethod;
import com.evmelin.api.v2.resources.SmsContactMethod;

import app.incident.actions3.ShiftTimeRange;

import app.strings.TextDecoder;

import app.picker3.DateTimePickerDialogFragment;
import app.picker3.DurationPickerDialogFragment;
import app.picker3.DurationListener;

public abstract class ViewUtils {
    public static AlertDialog createAlertDialog(Context context, String title, String message,
                                                String positiveButtonText, String negativeButtonText,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener negativeListener){
        // Only builds the dialog; the caller still has to call show() on it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, positiveListener)
                .setNegativeButton(negativeButtonText, negativeListener).create();
    }

    /**
     * Returns null when parentView is null; a NullPointerException while styling is logged, and
     * the snackbar built so far is returned, or null if make itself failed.
     */
    public static Snackbar createSnackbar(View parentView, String message, int duration) {
        Snackbar snackbar = null;
        try {
            if (parentView != null) {
                snackbar = Snackbar.make(parentView, message, duration);
                // The background is a theme blend from blendThemeColor rather than the Snackbar
                // default.
                snackbar.getView().setBackgroundColor(blendThemeColor(parentView.getContext()));
                TextView tv = snackbar.getView()
                        .findViewById(R.id.snackbar_text);
                // If the layout has no snackbar_text view, tv is null and this call throws the
                // NullPointerException caught below.
                tv.setTextColor(ThemePrefs.
                        getThemeColor(R.attr.pdColorPrimaryTextDarkTheme, parentView.getContext()));
            }
        } catch (NullPointerException e) {
            LogRouter.logError(e);
        }
        return snackbar;
    }

    public static BottomSheet showBottomSheetMenu(int draftsAmount,
                                               FragmentActivity activity, DurationListener listener,
                                               DialogInterface.OnDismissListener onDismissListener) {
        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        // Sets the title
        String saveAsDraft = activity.getResources()
                .getQuantityString(R.plurals.save_as_draft_dialog_create_note_bullet_2,
                        draftsAmount, draftsAmount);
        builder.title(saveAsDraft);
        // Set the icon
        IconDrawable snoozeIcon = new IconDrawable(activity,
                Iconify.IconValue.fa_clock_o).colorRes(ThemePrefs
                    .resolveThemeResourceId(R.attr.pdCustomIconSnooze, activity));
        builder.icon(snoozeIcon);

        // set the list
        return builder.sheet(R.menu.draft_bottomsheet_menu) // set the menu
                .listener((dialogInterface, i) -> {
                    // Both pickers are shown under this one fragment tag.
                    String tag = TextDecoder.decode("jQDjg");
                    switch (i) {
                        case R.id.action_snooze_until:
                            DateTimePickerDialogFragment colorPickerDialog = new DateTimePickerDialogFragment();
                            colorPickerDialog.setDurationListener(listener);
                            colorPickerDialog.show(activity.getSupportFragmentManager(), tag);
                            break;
                        case R.id.action_snooze_custom_time:
                            // Launch the snooze picker
                            DurationPickerDialogFragment fragment = new DurationPickerDialogFragment();
                            fragment.setDurationListener(listener);
                            fragment.show(activity.getSupportFragmentManager(), tag);
                            break;
                        default:
                            // Any other item id is turned into seconds by DurationFormatter and
                            // sent straight to the listener with true, without opening a picker.
                            listener.onDurationSelected(DurationFormatter.getDurationSeconds(i).intValue(), true);
                            break;
                    }
                }
        ).setOnDismissListener(onDismissListener).show();
    }

    /**
     * Does nothing for a null dialog or one that is not showing, so callers need not check its
     * state first.
     */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void applyStatusStyle(Context context, final TextView textView, ShiftTimeRange timeRange) {
        int color;
        int titleResId;
        // A null timeRange throws NullPointerException at this switch; any value other than MISSED
        // or NEXT gets the on-call text.
        switch (timeRange) {
            case MISSED:
                color = R.color.pd_color_primary_red_500;
                titleResId = R.string.onCall_status_missed;
                break;
            case NEXT:
                // color holds a color resource id, later resolved by ContextCompat.getColor, so
                // this theme attribute must point to a color resource.
                color = ThemePrefs.resolveThemeResourceId(R.attr.pdColorOnCallColor, context);
                titleResId = R.string.onCall_status_next;
                break;
            default:
                color = ThemePrefs.resolveThemeResourceId(R.attr.pdColorOnCallColor, context);
                titleResId = R.string.onCall_status_on_call;
                break;
        }
        textView.setText(titleResId);
        textView.setTextColor(ContextCompat.getColor(context, color));
        // The view is made visible even if it was hidden before.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * The fade-in starts only when the fade-out ends, so the two run one after the other and take
     * fadeOutDuration plus fadeInDuration in all.
     */
    public static void crossFade(final View fromView, final View toView, final long fadeOutDuration,
                                 final long fadeInDuration) {
        // fade from layout out
        fromView.animate().alpha(0f).setDuration(fadeOutDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // turn it off so during fade in there is no empty screen
                        fromView.setVisibility(View.GONE);
                        // fade in the next layout
                        // start from 0
                        toView.setAlpha(0f);
                        toView.setVisibility(View.VISIBLE);
                        // setListener(null) clears any listener left on toView's animator, such as
                        // one from an earlier crossFade in which it was fromView; a
                        // ViewPropertyAnimator keeps its listener for later animations.
                        toView.animate().alpha(1f).setDuration(fadeInDuration)
                                .setListener(null).start();
                    }

                    // Nothing happens on cancel, so a cancelled fade-out leaves fromView in place
                    // and never shows toView.
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();
    }

    public static Bitmap viewToBitmap(View view) {
        // The bitmap uses the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            // Without a background drawable the canvas is filled black first, so transparent areas
            // come out black in the bitmap.
            canvas.drawColor(Color.BLACK);
        }
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Compares status with three decoded strings and returns green, grey or red; null or any other
     * value gives 0.
     */
    public static int getStatusColorRes(String status) {
        int colorRes = 0;
        if (status != null) {
            if (status.equals(TextDecoder.decode("jQDjO"))) {
                colorRes = R.color.pd_color_green_500;
            } else if (status.equals(TextDecoder.decode("jQDj0"))) {
                colorRes = R.color.pd_color_grey_500;
            } else if (status.equals(TextDecoder.decode("jQDj5"))) {
                colorRes = R.color.pd_color_primary_red_500;
            }
        }

        return colorRes;
    }

    /**
     * Picks the icon by runtime type, testing in the order shown; a null or unlisted type gives 0,
     * because instanceof is false for null.
     */
    public static int getContactMethodIcon(ContactMethod contactMethod) {
        int icon = 0;
        if (contactMethod instanceof PhoneContactMethod) {
            icon = R.drawable.vic_px_phone_grey_24dp;
        } else if (contactMethod instanceof EmailContactMethod) {
            icon = R.drawable.vic_px_email_grey_24dp;
        } else if (contactMethod instanceof PushNotificationContactMethod) {
            icon = R.drawable.vic_px_notification_grey_24dp;
        } else if (contactMethod instanceof SmsContactMethod) {
            icon = R.drawable.vic_px_sms_grey_24dp;
        } else if (contactMethod instanceof SlackContactMethod) {
            icon = R.drawable.vic_slack_grey_24dp_px;
        }

        return icon;
    }

    /**
     * Same pattern as getStatusColorRes: three decoded priority strings map to drawables, and null
     * or any other value gives 0.
     */
    public static int getPriorityIconRes(String priority) {
        int resId = 0;
        if (priority != null) {
            if (priority.equals(TextDecoder.decode("jQDjT"))) {
                resId = R.drawable.noun_high_priority_4382_red;
            } else if (priority.equals(TextDecoder.decode("jQDjQ"))) {
                resId = R.drawable.noun_low_priority_4382_e09d3e;
            } else if (priority.equals(TextDecoder.decode("jQDj4"))) {
                resId = R.drawable.noun_medium_priority_4382_f7c748;
            }
        }

        return resId;
    }

    private static int blendThemeColor(Context context) {
        int primaryColor = ThemePrefs.getThemeColor(R.attr.pdNotificationColorPrimary, context);
        int accentColor = ThemePrefs.getThemeColor(R.attr.pdNotificationColorAccent, context);
        TypedValue typedValue = new TypedValue();
        // Passing true makes getValue resolve references, so the ratio comes back as a float.
        context.getResources().getValue(R.dimen.snackbar_text_alpha, typedValue, true);
        // A ratio of 0 gives the primary color and 1 gives the accent; at 0.25 each ARGB channel
        // is 75% primary and 25% accent.
        return ColorUtils.blendARGB(
                primaryColor,
                accentColor,
                typedValue.getFloat());
    }

    /**
     * The error is always logged and the snackbar always shown; analytics runs only when the
     * exception carries a response.
     */
    public static void showApiError(RetrofitException e, View parentView, String message) {
        LogRouter.logApiError(e);
        if (e.getResponse() != null) {
            // A 403 is reported as forbidden under a decoded label, and any other status code as a
            // general request error.
            if (e.getResponse().code() == 403) {
                Analytics.logForbiddenError(TextDecoder.decode("jQDja"));
            } else {
                Analytics2.logRequestError();
            }
        }
        showSnackbar(parentView, message, Snackbar.LENGTH_SHORT);
    }

    /**
     * The soft keyboard is hidden through the focused view's window token, so with nothing focused
     * this does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(InputMethodManager.class);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void updateVisibilityByStatus(View view, IncidentLegacy selectedIncident, String status) {
        // Hides the view when the incident already has the given status; status must be non-null,
        // while a null incident status just leaves the view visible.
        view.setVisibility(status.equals(selectedIncident.getStatus()) ? View.GONE : View.VISIBLE);
    }

    public static void showKeyboard(Activity activity) {
        // Passes whatever view has focus, which may be null if nothing in the activity is focused.
        showKeyboardFor(activity, activity.getCurrentFocus());
    }

    public static void showKeyboardFor(Activity activity, View focus) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(InputMethodManager.class);
        // SHOW_IMPLICIT marks the request as implicit rather than one the user explicitly asked
        // for.
        inputManager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Snackbar showSnackbar(View parentView, String message, int duration) {
        Snackbar snackbar = createSnackbar(parentView, message, duration);
        // createSnackbar returns null when parentView is null or make failed, so nothing is shown
        // and null is returned.
        if (snackbar != null) {
            snackbar.show();
        }
        return snackbar;
    }

    /**
     * Styles the snackbar the same way createSnackbar does, and also adds an action button in the
     * snackbar accent color; a NullPointerException is logged, and nothing is shown if it happens
     * before show().
     */
    public static void showActionSnackbar(View parentView, String message, int duration, String actionText, View.OnClickListener l,
                                          boolean dismissOnClick) {
        try {
            if (parentView != null) {
                Snackbar snackbar = Snackbar.make(parentView, message, duration);
                snackbar.getView().setBackgroundColor(blendThemeColor(parentView.getContext()));
                TextView tv = snackbar.getView()
                        .findViewById(R.id.snackbar_text);
                tv.setTextColor(ThemePrefs
                        .getThemeColor(R.attr.pdColorPrimaryTextDarkTheme, parentView.getContext()));
                if (dismissOnClick) {
                    // Tapping the body of the snackbar, not only its action, dismisses it when
                    // dismissOnClick is true.
                    snackbar.getView().setOnClickListener(v -> snackbar.dismiss());
                }
                snackbar.setAction(actionText, l)
                        .setActionTextColor(ThemePrefs
                                .getThemeColor(R.attr.pdCustomColorSnackbarSnackbarAccent, parentView.getContext()));
                snackbar.show();
            }
        } catch (NullPointerException e) {
            LogRouter.logError(e);
        }
    }

    public static void showToast(Context context, String message, final int duration) {
        // The toast always uses LENGTH_LONG and is cancelled after duration milliseconds, so it
        // stays up for the shorter of the two.
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread, or it throws.
        new Handler().postDelayed(toast::cancel, duration);
    }


    /*
     * Resolves a resource id to text, either directly or as the singular form of a quantity string,
     * depending on its resource type; any other type throws.
     */
    public static String getTextByResourceType(int resId, Resources resources) {
        // getResourceTypeName throws Resources.NotFoundException when resId does not exist, before
        // either branch is tried.
        String resourceType = resources.getResourceTypeName(resId);
        String result;

        if (TextDecoder.decode("jQDjK").equals(resourceType)) {
            result = resources.getString(resId);
        } else if (TextDecoder.decode("jQDjX").equals(resourceType)) {
            result = resources.getQuantityString(resId, 1);    // Set count to 1, to make sure default value is the singular of the word
        } else {
            throw new RuntimeException(TextDecoder.decode("jQDjr") + resId);
        }

        return result;
    }
}
