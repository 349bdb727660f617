/*
 * Builds and runs a notification settings screen from a preference resource, stored in a named
 * SharedPreferences file. It shows, hides and rewires rows according to feature flags, the user's
 * session and the device's notification permission and policy state. onCreate loads the tree,
 * prunes it and caches the rows that are shown and hidden later. onResume rebuilds the visible
 * rows, refreshes summaries and attaches click and change listeners. Clicks open system channel
 * pages, permission dialogs or child fragments, and their results return through onActivityResult
 * under the request codes below. Stored-preference changes are routed back through
 * onSharedPreferenceChanged to refresh summaries or reload the activity.
 */
package app.settings.notifications;

import app.R;
import app.incident.actions3.DefaultKey;
import app.incident.actions3.PrefKey;
import app.incident.actions3.PreferenceKey;

import app.lookup.AvailabilityCheck;
import app.lookup.ChannelEnabledChecker;
import app.lookup.ChannelResolver;
import app.lookup.ImportanceEnabledChecker;
import app.lookup.NotificationsEnabledChecker;
import app.lookup.SoundUriResolver;

import app.notification3.ChannelBuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evmelin.android.PagerDutyApplication;
import com.evmelin.android.data.model.preference.AboutDialogPreference;
import com.evmelin.android.data.model.preference.OverrideDNDStarredContactsPreference;
import com.evmelin.android.data.model.preference.OverrideDndPreference;
import com.evmelin.android.data.model.preference.OverrideSystemVolumeAlarmStreamPreference;
import com.evmelin.android.data.model.preference.OverrideSystemVolumePreference;
import com.evmelin.android.data.model.preference.OverrideSystemVolumePreferenceLegacy;
import com.evmelin.android.data.model.preference.SystemNotificationPreference;
import com.evmelin.android.data.model.preference.VersionPreference;
import com.evmelin.android.feature.main.workers.DeviceRegistrationWorker;
import com.evmelin.android.ui.settings.SettingsActivity;
import com.evmelin.android.ui.settings.troubleshooting.TroubleshootingFragment;
import com.evmelin.api.v2.resources.User;
import com.segment.analytics.Properties;

import app.util.Analytics;
import app.util.Analytics2;
import app.util.AppInfo;
import app.util.IntentFactory;
import app.util.LogRouter;
import app.util.NotificationHelper;
import app.util.PermissionChecks;
import app.util.ThemePrefs;
import app.util.ViewUtils;

import app.links.DeepLinkRouter;
import app.links.DeviceInfo;
import app.links.PushPermissionHelper;
import app.links.SessionProvider;

import app.state9.NotificationFeature;

import app.work.WorkManagerProvider;

import app.features.FeatureKey;

import app.factory3.RuleChecker;


import java.util.ArrayList;
import java.util.List;

import app.prefs5.AppLifecycleTracker;
import app.prefs5.ScreenTracker;

import app.time.TimeProvider;

import app.remoteconfig.FeatureFlags;

import org.joda.time.DateTime;

import app.strings.TextDecoder;

import kotlin.Unit;

import injection.InjectorHelper;

/**Settings Fragment responsible for the settings allowing the user to configure notification settings.
 */
@SuppressWarnings("deprecation")
public final class NotificationSettingsFragment extends PreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Request codes for startActivityForResult. Each has its own branch in onActivityResult, and any
   * other code goes to the superclass, so the values must stay distinct.
   */
  private static final int REQUEST_NOTIFICATION_POLICY = 100004;
  /**
   * Used when a notification channel's system page is launched from the override-DND row or its
   * confirmation dialog, so that on return the permission-change check in onActivityResult runs.
   */
  private static final int TOGGLE_ON = 100005;
  /**
   * Passed to showPolicyAccessDialog by both system-volume override listeners. Its result only
   * runs the notification-permission comparison.
   */
  private static final int REQUEST_SHOW_POLICY_ACCESS = 100006;
  /**
   * Used for the DND-policy request started from the starred-contacts toggle. Its result goes to
   * onAccessResult, which re-reads the grant.
   */
  private static final int REQUEST_DND_POLICY_ACCESS = 100007;
  /**
   * Request code under which the ringtone picker is launched in onRingtoneClick. Its result is
   * handed to handleRingtonePicked.
   */
  private static final int REQUEST_PRIORITY_POLICY_ACCESS = 100008;

  /**
   * Package-private collaborators with no initializer. onCreate and the later callbacks call them
   * without null checks, so they must be set by the time onAttach has finished its injection call.
   */
  SessionProvider sessionProvider;
  TimeProvider timeProvider;
  PushPermissionHelper pushPermissionHelper;
  DeviceInfo deviceState;
  DeepLinkRouter browserLauncher;
  SharedPreferences sharedPreferences;
  ChannelBuilder channelCreator;
  NotificationManager notificationManager;
  AppLifecycleTracker lifecycleTracker;
  ScreenTracker screenTracker;
  AvailabilityCheck featureToggle;
  NotificationsEnabledChecker legacyModeFlag;
  RuleChecker featureAccessChecker;
  ChannelEnabledChecker dndPolicyChecker;
  ImportanceEnabledChecker volumeOverrideChecker;
  ChannelResolver ringtoneProvider;
  SoundUriResolver defaultRingtoneProvider;
  FeatureFlags settingsFeatures;
  WorkManagerProvider workScheduler;
  /**
   * Rows of the general category, looked up by key in cachePreferences. When the feature toggle is
   * off, updateAllCategories adds or removes this whole list according to the notification
   * permission.
   */
  private List<Preference> preferenceList;
  /**
   * Categories and rows cached once in cachePreferences, so they stay reachable after they are
   * removed from the tree. Any of them is null if it was already pruned when the cache was filled.
   */
  private PreferenceCategory notificationCategory;
  private PreferenceCategory alertCategory;
  private Preference channelPreference;
  private Preference priorityPreference;
  private OverrideSystemVolumeAlarmStreamPreference overrideVolumePreference;
  private Preference ringtonePreference;
  private Preference volumeOverridePreference;
  private Preference dndPreference;
  private Preference alertsPreference;
  private Preference deviceChannelPreference;
  private Preference notificationsChannelPreference;
  private Preference silentChannelPreference;
  private Preference dndAccessPreference;
  private Preference troubleshootPreference;
  /**
   * Dialogs kept in fields only so onPause can dismiss them. Each stays null until its dialog is
   * first shown.
   */
  private AlertDialog policyAccessDialog = null;
  private AlertDialog channelDialog = null;
  /**
   * Notification permission as read at the last onResume, or restored from saved state. It stays
   * null until one of these sets it, and the comparison in onActivityResult is skipped while it is
   * null.
   */
  private Boolean notificationsWereEnabled = null;
  private String privacyUrl = TextDecoder.decode("j0kJ");

  /**
   * The attached listener records the new value as a toggle event and returns true, so the change
   * is always stored.
   */
  private void bindVolumeOverrideChange() {
    if (volumeOverridePreference != null) {
      volumeOverridePreference.setOnPreferenceChangeListener(
          (preference, newValue) -> {
            Properties props = new Properties()
                .putValue(Analytics.AnalyticsProperty.VALUE.getKey(), newValue);

            Analytics.trackEvent(
                Analytics.Section.SETTINGS_NOTIFICATIONS,
                null,
                Analytics.AnalyticsAction.TOGGLE,
                TextDecoder.decode("j0k9"),
                TextDecoder.decode("j0kb"),
                props);
            return true;
          });
    }
  }

  /**
   * Opens the DND settings screen, which is a support-library fragment, through replaceFragment.
   * It returns true so the click counts as handled.
   */
  private boolean showDndSettingsScreen(final Preference preference) {

    Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kH"));

    replaceFragment(app.dialog.di.NotificationSettingsFragment.create(), R.string.settings_dnd_screen_title);

    return true;
  }

  private void bindRingtoneClick() {
    if (ringtonePreference != null) {
      ringtonePreference.setOnPreferenceClickListener(pref -> onRingtoneClick(pref));
    }
  }

  /**
   * Each of these small handlers forwards a row click to a shared channel check. The boolean it
   * returns becomes the click listener's result.
   */
  private boolean onSilentClick(Preference preference) {
    return checkAlertsChannel();
  }

  private void bindAlertsClick() {
    if (alertsPreference != null) {
      alertsPreference.setOnPreferenceClickListener(
          preference -> onAlertsChannelClick(preference));
    }
  }

  private boolean onDefaultChannelClick(Preference preference) {
    return checkAlertsChannel();
  }

  /**
   * Looks this row up by key each time it is bound, not from the cache. It is found only while the
   * row is still in the tree, so rows pruned earlier get no listener.
   */
  private void bindDeviceClick() {
    Preference preference = findPreference(PreferenceKey.LEGACY_CHANNEL.toString());

    if (preference != null) {
      preference.setOnPreferenceClickListener(pref -> onDeviceClick(pref));
    }
  }

  /**
   * Records the toggle, then shows or hides the dependent rows at once. Only Boolean.TRUE counts
   * as enabled. Returning true lets the preference store the new value.
   */
  private boolean onOverrideVolumeChanged(Preference preference, Object newValue) {
    Properties props = new Properties()
        .putValue(Analytics.AnalyticsProperty.VALUE.getKey(), newValue);

    Analytics.trackEvent(
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.TOGGLE,
        TextDecoder.decode("j0kt"),
        TextDecoder.decode("j0kk"),
        props);

    updateOverrideVolumeVisibility(newValue == Boolean.TRUE);
    return true;
  }

  private void bindChannelOpenClick() {
    if (channelPreference != null) {
      channelPreference.setOnPreferenceClickListener(
          preference -> onOpenChannelClick(preference));
    }
  }

  /**
   * When override is being switched on but policy access is missing, this stores the override flag
   * directly and returns false. Returning false rejects the change, so the toggle itself keeps its
   * old value. The dialog then offers the system page for granting access.
   */
  private boolean onSystemVolumeOverrideChange(Preference preference, Object newValue) {
    Analytics2.trackVolumeOverride((Boolean) newValue);
    if (newValue == Boolean.TRUE && !notificationManager.isNotificationPolicyAccessGranted()) {
      getPreferenceManager().getSharedPreferences().edit()
          .putBoolean(PrefKey.OVERRIDE_VOLUME_ENABLED.toString(), true)
          .commit();
      showPolicyAccessDialog(REQUEST_SHOW_POLICY_ACCESS);
      return false;
    }
    return true;
  }

  private void bindPriorityClick() {
    if (priorityPreference != null) {
      priorityPreference.setOnPreferenceClickListener(
          preference -> onPriorityChannelClick(preference));
    }
  }

  /**
   * Does the same for the legacy override row as onSystemVolumeOverrideChange: it stores the flag,
   * asks for policy access and rejects the change while access is missing.
   */
  private boolean onLegacyVolumeOverrideChange(Preference preference, Object newValue) {
    Analytics2.trackVolumeOverride((Boolean) newValue);
    if (newValue == Boolean.TRUE && !notificationManager.isNotificationPolicyAccessGranted()) {
      getPreferenceManager().getSharedPreferences().edit()
          .putBoolean(PrefKey.OVERRIDE_VOLUME_ENABLED.toString(), true)
          .commit();
      showPolicyAccessDialog(REQUEST_SHOW_POLICY_ACCESS);
      return false;
    }
    return true;
  }

  private void bindChannelClick() {
    Preference preference =
        findPreference(PreferenceKey.URGENT_CHANNEL.toString());

    if (preference != null) {
      preference.setOnPreferenceClickListener(preference1 -> onSettingsChannelClick(preference1));
    }
  }

  /**
   * Positive button of the push-permission dialog. It opens the system details page for this app's
   * package, built from the package name through Uri.fromParts.
   */
  private void openAppDetails(DialogInterface dialogInterface, int which) {
    Analytics.trackLabel(TextDecoder.decode("j0kV"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    Intent intent = new Intent(TextDecoder.decode("j0kg"));
    String packageName = getActivity().getPackageName();
    intent.setData(Uri.fromParts(TextDecoder.decode("j0k5"), packageName, null));
    startActivity(intent);
  }

  private void bindDeviceChannelClick() {
    if (deviceChannelPreference != null) {
      deviceChannelPreference.setOnPreferenceClickListener(
          preference -> onDeviceChannelClick(preference));
    }
  }

  private boolean onStarredContactsChange(Preference preference, Object newValue) {
    return onStarredContactsToggled((Boolean) newValue);
  }

  private void bindSilentPreferenceClick() {
    Preference preference = findPreference(PreferenceKey.SILENT_CHANNEL.toString());
    if (preference != null) {
      preference.setOnPreferenceClickListener(pref -> onSilentPreferenceClick(pref));
    }
  }

  /**
   * Launches the given channel's system settings under TOGGLE_ON. The result then goes through the
   * notification-permission comparison in onActivityResult.
   */
  private void startRingtoneIntent(String channelId, DialogInterface dialogInterface, int i) {
    Intent intent = IntentFactory.createPackageExtraIntent(getContext(), channelId);

    startActivityForResult(intent, TOGGLE_ON);
  }

  private void bindNotificationsChannelClick() {
    if (notificationsChannelPreference != null) {
      notificationsChannelPreference.setOnPreferenceClickListener(
          preference -> onNotificationsChannelClick(preference));
    }
  }

  /**
   * The dialog button callback hands the request code on. If access was granted meanwhile,
   * requestNotificationPolicy launches nothing and no result comes back.
   */
  private void requestPolicyAccess(int requestCode, DialogInterface dialogInterface, int i) {
    requestNotificationPolicy(requestCode);
  }

  private void bindServiceChannelClick() {
    Preference preference = findPreference(PreferenceKey.SERVICE_CHANNEL.toString());
    if (preference != null) {
      preference.setOnPreferenceClickListener(pref -> onServiceChannelClick(pref));
    }
  }

  private void showNotificationsSavedToast() {

    ViewUtils.showSnackbar(getView(),
        getString(R.string.settings_push_permission_granted),
        -1);
  }

  private void bindDndSettingsClick() {
    if (troubleshootPreference != null) {
      troubleshootPreference.setOnPreferenceClickListener(
          preference -> showDndSettingsScreen(preference));
    }
  }

  /**
   * Success callback for the push-permission request. It posts the snackbar to the UI thread and
   * returns Unit to fit the helper's function type. When the fragment is detached (no activity),
   * nothing is shown.
   */
  private Unit showToastAsync() {

    Activity activity = getActivity();

    if (activity != null) {
      activity.runOnUiThread(() -> showNotificationsSavedToast());
    }

    return Unit.INSTANCE;
  }

  private void bindSilentClick() {
    if (silentChannelPreference != null) {
      silentChannelPreference.setOnPreferenceClickListener(
          preference -> onSilentClick(preference));
    }
  }

  private void showPermissionDeniedSnackbar() {
    ViewUtils.showSnackbar(getView(),
        getString(R.string.settings_push_permission_denied),
        -1);
  }

  private void bindDefaultChannelClick() {
    Preference preference = findPreference(PreferenceKey.DEFAULT_CHANNEL.toString());
    if (preference != null) {
      preference.setOnPreferenceClickListener(pref -> onDefaultChannelClick(pref));
    }
  }

  /**
   * Denial callback that records the given reason as an analytics property, then posts the denied
   * snackbar to the UI thread. When no activity is attached, neither the event nor the snackbar
   * happens.
   */
  private Unit onPermissionDenied(String reason) {
    Activity activity = getActivity();
    if (activity != null) {
      Properties properties = new Properties().putValue(TextDecoder.decode("j0k0"), reason);
      Analytics.trackButton(TextDecoder.decode("j0kO"),
          Analytics.Section.SETTINGS_NOTIFICATIONS,
          Analytics.AnalyticsScreen.PERMISSIONS,
          TextDecoder.decode("j0k4"),
          properties);
      activity.runOnUiThread(() -> showPermissionDeniedSnackbar());
    }
    return Unit.INSTANCE;
  }

  private void bindOverrideChangeListener() {
    if (overrideVolumePreference != null) {
      overrideVolumePreference.setOnPreferenceChangeListener(
          (preference, newValue) -> onOverrideVolumeChanged(preference, newValue));
    }
  }

  /**
   * Falls back to the app-level notification settings page. The channel checks use it when a
   * channel cannot be found even after the channels are created.
   */
  private void openNotificationChannelSettings() {

    getContext().startActivity(IntentFactory.createPackageNameIntent(getContext()));
  }

  private void bindVolumeChangeListener() {
    Preference preference = findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString());
    if (preference != null) {
      preference.setOnPreferenceChangeListener(
          (pref, newValue) -> onSystemVolumeOverrideChange(pref, newValue));
    }
  }

  private void openChannelSettings(String channelId) {

    getContext().startActivity(IntentFactory.createPackageValueIntent(getContext(),
        channelId));
  }

  private void bindLegacyVolumeChangeListener() {
    Preference preference = findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString());
    if (preference != null) {
      preference.setOnPreferenceChangeListener(
          (pref, newValue) -> onLegacyVolumeOverrideChange(pref, newValue));
    }
  }

  /**
   * Adds the fragment on top of android.R.id.content with a back-stack entry. When addToStack is
   * true it also hides the fragment now in that container. Because the transaction has not run
   * yet, findFragmentById still returns the current fragment and not the new one.
   */
  private void showFragment(
      final Fragment fragment,
      int breadcrumbTitle,
      int anim,
      boolean addToStack) {

    FragmentTransaction trx = getFragmentManager().beginTransaction();

    trx.add(android.R.id.content, fragment)
        .addToBackStack(TextDecoder.decode("j0kQ"))
        .setBreadCrumbTitle(breadcrumbTitle)
        .setTransition(anim);

    if (addToStack) {
      trx.hide(getFragmentManager().findFragmentById(android.R.id.content));
    }

    trx.commit();
  }

  /**
   * Uses the support fragment manager because the replacement is an androidx fragment. This
   * requires the host activity to be an AppCompatActivity, or the cast fails.
   */
  private void replaceFragment(androidx.fragment.app.Fragment replacement, int title) {
    ((AppCompatActivity) getActivity())
        .getSupportFragmentManager()
        .beginTransaction()
        .add(android.R.id.content, replacement)
        .addToBackStack(TextDecoder.decode("j0kT"))
        .setBreadCrumbTitle(title)
        .setTransition(FragmentTransaction.TRANSIT_NONE)
        .commit();
  }

  /**
   * Only a RESULT_OK with data changes anything. The picked URI is stored as a string, or as null
   * when the extra is missing. commit writes synchronously, so updateRingtoneSummary reads the new
   * value right away.
   */
  private void handleRingtonePicked(int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      Uri ringtoneUri = data.getParcelableExtra(TextDecoder.decode("j0ka"));
      sharedPreferences.edit()
          .putString(PrefKey.RINGTONE_URI.toString(),
              ringtoneUri != null ? ringtoneUri.toString() : null)
          .commit();

      updateRingtoneSummary();
    }
  }

  /**
   * Shared by the alerts and legacy-channel rows. It looks up the channel and, if it is missing,
   * creates all channels and looks it up again. If it is still missing, it logs, opens app-level
   * settings and returns false; otherwise it opens that channel's page and returns true.
   */
  private boolean checkPriorityChannelOpen() {
    Analytics.trackLabel(TextDecoder.decode("j0km"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    if (NotificationHelper.findLegacyChannel(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel priorityChannel = NotificationHelper.findLegacyChannel(getContext());
    if (priorityChannel == null) {
      LogRouter.logTagged(TextDecoder.decode("j0kS"),
          TextDecoder.decode("j0kK"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(priorityChannel.getId());

    return true;
  }

  /**
   * Switching override on shows the four override rows and hides the priority row; switching it
   * off does the reverse. The null guards in the helpers skip rows that are not cached.
   */
  private void updateOverrideVolumeVisibility(boolean overrideEnabled) {
    if (overrideEnabled) {
      addPreference(notificationCategory, ringtonePreference);
      addPreference(notificationCategory, volumeOverridePreference);
      addPreference(notificationCategory, dndPreference);
      addPreference(notificationCategory, channelPreference);
      removePreference(notificationCategory, priorityPreference);
      return;
    }
    removePreference(notificationCategory, ringtonePreference);
    removePreference(notificationCategory, volumeOverridePreference);
    removePreference(notificationCategory, dndPreference);
    removePreference(notificationCategory, channelPreference);
    addPreference(notificationCategory, priorityPreference);
  }

  /**
   * Works like checkPriorityChannelOpen, but for the channel that findSilentChannel returns. The
   * device-channel and silent rows both use it.
   */
  private boolean checkSilentChannel() {
    Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kX"));

    if (NotificationHelper.findSilentChannel(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel silentChannel = NotificationHelper.findSilentChannel(getContext());
    if (silentChannel == null) {
      LogRouter.logTagged(TextDecoder.decode("j0kr"),
          TextDecoder.decode("j0kA"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(silentChannel.getId());

    return true;
  }

  private void showChannelFragment() {
    showFragment(
        ChoiceSettingsFragment.newInstance(),
        R.string.settings_alert_choices_title,
        FragmentTransaction.TRANSIT_NONE,
        true);
  }

  /**
   * Works like the other channel checks, but for the channel that findServiceChannel returns. The
   * notifications-channel and service rows both use it.
   */
  private boolean checkDndChannel() {
    Analytics.trackLabel(TextDecoder.decode("j0kD"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    if (NotificationHelper.findServiceChannel(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel dndChannel = NotificationHelper.findServiceChannel(getContext());
    if (dndChannel == null) {
      LogRouter.logTagged(TextDecoder.decode("j0kx"),
          TextDecoder.decode("j0ky"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(dndChannel.getId());

    return true;
  }

  /**
   * Only sets an intent on the clicked row. The launch happens when the click goes on through the
   * default handling in onPreferenceTreeClick.
   */
  private void openHelpUrl(Preference preference) {

    Analytics.trackLabel(TextDecoder.decode("j0ku"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    browserLauncher
        .setPreferenceIntent(
            getActivity(),
            preference,
            Uri.parse(getString(R.string.settings_help_url)));
  }

  /**
   * Works like the other channel checks, but for the channel that findChannelByType returns. The
   * default-channel and alerts-silent rows both use it.
   */
  private boolean checkAlertsChannel() {
    Analytics.trackLabel(TextDecoder.decode("j0k8"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    if (NotificationHelper.findChannelByType(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel channel =
        NotificationHelper.findChannelByType(getContext());

    if (channel == null) {
      LogRouter.logTagged(TextDecoder.decode("j0k2"),
          TextDecoder.decode("j0kw"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(channel.getId());

    return true;
  }

  /**
   * Attaches the feedback email intent only if some installed app can handle it. Otherwise it
   * shows a toast and leaves the row without an intent. The user's email is passed only when a
   * session user exists.
   */
  private void openIntentFor(Preference preference) {

    Analytics.trackLabel(TextDecoder.decode("j0k1"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    Intent emailIntent =
        IntentFactory.createFeedbackEmailIntent(
            getActivity(),
            sessionProvider.getUser() != null ? sessionProvider.getUser().getEmail() : null);

    if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {

      preference.setIntent(emailIntent);
    } else {
      ViewUtils.showToast(
          getActivity().getApplicationContext(),
          getString(R.string.settings_no_email_app),
          1500);
    }
  }

  /**
   * Starts the system policy-access screen only while access is not granted, so a repeat request
   * after a grant is a no-op.
   */
  private void requestNotificationPolicy(int requestCode) {
    if (!notificationManager.isNotificationPolicyAccessGranted()) {
      Intent intent = new Intent(TextDecoder.decode("j0k6"));
      startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Runs only when featureToggle is on. The priority row's summary follows dndPolicyChecker, and
   * the channel row's follows volumeOverrideChecker. Both disabled states use the same string.
   */
  private void updateSummaries() {
    if (featureToggle.invoke()) {
      if (priorityPreference != null) {
        if (dndPolicyChecker.invoke(Unit.INSTANCE)) {
          priorityPreference.setSummary(getContext()
              .getText(R.string.settings_priority_summary_enabled));
        } else {
          priorityPreference.setSummary(getContext()
              .getText(R.string.settings_channel_summary_disabled));
        }
      }

      if (channelPreference != null) {
        if (volumeOverrideChecker.invoke(getContext())) {
          channelPreference.setSummary(getContext()
              .getText(R.string.settings_channel_summary_enabled));
        } else {
          channelPreference.setSummary(getContext()
              .getText(R.string.settings_channel_summary_disabled));
        }
      }
    }
  }

  /**
   * Categories are added to and removed from the ROOT screen found by key. A null category is
   * ignored.
   */
  private void addCategory(PreferenceCategory preferenceCategory) {
    if (preferenceCategory == null) return;

    PreferenceScreen root =
        (PreferenceScreen) findPreference(PreferenceKey.ROOT.toString());
    root.addPreference(preferenceCategory);
  }

  private void openWebsite(Preference preference) {
    Analytics.trackLabel(TextDecoder.decode("j0kC"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    browserLauncher.setPreferenceIntent(
        getActivity(),
        preference,
        Uri.parse(TextDecoder.decode("j0ko")));
  }

  /**
   * Adding or removing a null row is ignored, which covers rows missing from the cache. The
   * category must be non-null whenever the row is not null.
   */
  private void addPreference(PreferenceCategory preferenceCategory, Preference preference) {
    if (preference == null) return;

    preferenceCategory.addPreference(preference);
  }

  /**
   * Reads the URI from defaultRingtoneProvider, not from the stored string. A null URI, or either
   * system default URI, shows the default label. Otherwise the name comes from the ringtone's
   * title, then the URI's last path segment, then the default label when that is blank.
   */
  private void updateRingtoneSummary() {
    if (featureToggle.invoke()) {
      Uri uri = defaultRingtoneProvider.invoke(getContext());

      if (ringtonePreference != null) {
        if (uri != null
            && !Settings.System.DEFAULT_NOTIFICATION_URI.equals(uri)
            && !Settings.System.DEFAULT_ALARM_ALERT_URI.equals(uri)) {

          String rtName;

          // RingtoneManager can throw for URIs it cannot read. Both exceptions fall back to the
          // last path segment, so the summary is still set.
          try {
            Ringtone rt = RingtoneManager.getRingtone(getContext(), uri);

            if (rt != null) {
              rtName = rt.getTitle(getContext());
              if (rtName == null) {
                rtName = uri.getLastPathSegment();
              }
            } else {
              rtName = uri.getLastPathSegment();
            }
          } catch (SecurityException | IllegalArgumentException e) {
            rtName = uri.getLastPathSegment();
          }

          if (rtName == null || rtName.trim().isEmpty()) {
            rtName = getString(R.string.settings_ringtone_default);
          }

          ringtonePreference.setSummary(rtName);
        } else {
          ringtonePreference.setSummary(getString(R.string.settings_ringtone_default));
        }
      }
    }
  }

  private void removeCategory(PreferenceCategory preferenceCategory) {
    if (preferenceCategory == null) return;

    PreferenceScreen root =
        (PreferenceScreen) findPreference(PreferenceKey.ROOT.toString());
    root.removePreference(preferenceCategory);
  }

  /**
   * Stores the toggle state at once with apply, before the permission check. If enabling needs DND
   * policy access, it shows the access dialog and returns false, so the checkbox stays off until
   * onAccessResult re-reads the grant. An allowed enable goes on to the push-permission flow.
   */
  private boolean onStarredContactsToggled(boolean enabled) {
    Properties properties = new Properties()
        .putValue(Analytics.AnalyticsProperty.VALUE.getKey(), Boolean.valueOf(enabled));
    Analytics.trackCategoryEvent(
        Analytics.Category.SETTINGS,
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        Analytics.AnalyticsScreen.PERMISSIONS,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kl"),
        TextDecoder.decode("j0kP"),
        properties);

    sharedPreferences.edit()
        .putBoolean(PrefKey.DND_TOGGLE.toString(), enabled)
        .apply();

    if (enabled && !PermissionChecks.isDndPolicyGranted(getActivity())) {
      showPolicyAccessDialog(REQUEST_DND_POLICY_ACCESS);
      return false;
    }

    if (enabled) {
      showSnoozeNotificationDialog();
    }
    return true;
  }

  private void removePreference(PreferenceCategory preferenceCategory, Preference preference) {
    if (preference == null) return;

    preferenceCategory.removePreference(preference);
  }

  /**
   * Opens the selection fragment over this one, hiding this one, and records a play action on the
   * choice screen.
   */
  private void openSoundFragment() {

    showFragment(
        SelectionFragment.newInstance(),
        R.string.settings_theme_screen_title,
        FragmentTransaction.TRANSIT_NONE,
        true);

    Analytics.trackWithCategory(Analytics.Category.SETTINGS,
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        Analytics.AnalyticsScreen.CHOICE,
        Analytics.AnalyticsAction.PLAY,
        TextDecoder.decode("j0kB"));
  }

  /**
   * Rows that are missing or pruned are skipped, so the refresh methods can run whatever rows are
   * shown.
   */
  private void setSummaryByKey(String key, String summary) {
    Preference pref = findPreference(key);

    if (pref == null) return;

    pref.setSummary(summary);
  }

  private void openPrivacyUrl(Preference preference) {
    Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0k3"));

    browserLauncher.setPreferenceIntent(
        getActivity(),
        preference,
        Uri.parse(privacyUrl));
  }

  /**
   * The summary is the stored SOUND_NAME string, read verbatim, with DefaultKey.LIGHT as the
   * fallback when nothing is stored.
   */
  void refreshAppearanceSummary() {
    String summary = sharedPreferences.getString(
        PrefKey.SOUND_NAME.toString(),
        DefaultKey.LIGHT.toString());

    setSummaryByKey(PreferenceKey.APPEARANCE.toString(), summary);
  }

  /**
   * Both flags come from deviceState and are false when it is null. With featureToggle on, the
   * alarm-stream row gets the flags, plus an enabled state that needs both its checkbox and a
   * sound on the resolved channel. Otherwise, isOverrideSystemVolume picks the split or legacy
   * row, and that row gets the policy-access state.
   */
  private void updateOverrideVolumeState() {
    DeviceInfo fnd = deviceState;
    boolean granted = fnd != null && !NotificationHelper.isNotResolved(fnd);
    DeviceInfo fnd2 = deviceState;
    boolean acknowledged = fnd2 != null && !NotificationHelper.isNotAcknowledged(fnd2);

    if (featureToggle.invoke()) {
      if (overrideVolumePreference != null) {
        boolean checked = overrideVolumePreference.isChecked();
        // ringtoneProvider's result is dereferenced without a check, so this branch expects a
        // channel to resolve.
        boolean hasSound = ringtoneProvider.invoke(getContext()).getSound() != null;
        boolean overrideVolumeEnabled = checked && hasSound;

        overrideVolumePreference.updateVolumeState(granted, acknowledged, overrideVolumeEnabled);
      }
    } else {

      boolean policySet =
          notificationManager.isNotificationPolicyAccessGranted();

      if (isOverrideSystemVolume()) {
        OverrideSystemVolumePreference pref = (OverrideSystemVolumePreference) findPreference(
            PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString());

        if (pref != null) {
          pref.applyState(policySet, granted);
        }

      } else {
        OverrideSystemVolumePreferenceLegacy pref =
            (OverrideSystemVolumePreferenceLegacy) findPreference(
                PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString());

        if (pref != null) {
          pref.applyState(policySet, granted);
        }
      }
    }
  }

  /**
   * Sets the SNOOZE row's summary from SNOOZE_ENABLED, which reads false when it is missing.
   */
  void refreshSoundSummary() {
    boolean snoozeEnabled = sharedPreferences.getBoolean(
        PrefKey.SNOOZE_ENABLED.toString(),
        false);

    String summary = !snoozeEnabled
        ? getString(R.string.settings_snooze_summary_off)
        : getString(R.string.settings_snooze_summary_on);

    setSummaryByKey(
        PreferenceKey.SNOOZE.toString(),
        summary);
  }

  /**
   * Does nothing when troubleshooting is unavailable, which matches hideMainPreference pruning the
   * row in that case.
   */
  private void openTroubleshooting() {
    if (!settingsFeatures.isTroubleshootingAvailable()) {
      return;
    }

    Analytics.trackWithCategory(
        Analytics.Category.SETTINGS,
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        Analytics.AnalyticsScreen.TROUBLESHOOT,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kG"));

    // Both branches open TroubleshootingFragment (a platform fragment, through showFragment): the
    // screen's support-library form, NotificationTroubleshootingFragment, stands in no file.
    if (featureAccessChecker.check(NotificationFeature.TROUBLESHOOTING_SCREEN.INSTANCE)) {
      showFragment(
          TroubleshootingFragment.newInstance(),
          R.string.settings_troubleshooting_title,
          FragmentTransaction.TRANSIT_NONE,
          true);
      return;
    }
    showFragment(
        TroubleshootingFragment.newInstance(),
        R.string.settings_troubleshooting_title,
        FragmentTransaction.TRANSIT_NONE,
        true);
  }

  /**
   * When a permission request is possible, the summary names the last request time, or the never
   * string while LAST_SNOOZE_TIME is 0, which is also its missing-value default. Otherwise it
   * shows the allowed text.
   */
  void refreshSnoozeSummary() {
    String summary;

    if (pushPermissionHelper.canRequestPermission(getActivity())) {
      long lastSnooze = sharedPreferences.getLong(
          PrefKey.LAST_SNOOZE_TIME.toString(),
          0L);

      String summarySnooze = getString(R.string.settings_push_never);
      if (lastSnooze != 0L) {
        summarySnooze = formatSnoozeTime(lastSnooze);
      }

      summary = getString(
          R.string.settings_push_summary_last_request,
          summarySnooze);
    } else {
      summary = getString(R.string.settings_push_summary_allowed);
    }

    setSummaryByKey(PreferenceKey.PUSH_PERMISSION.toString(), summary);
  }

  /**
   * Tries three paths in order: the rationale dialog if one should be shown, a direct request if
   * one is possible, and otherwise a non-cancelable dialog that sends the user to the app's system
   * details page.
   */
  private void showSnoozeNotificationDialog() {
    if (pushPermissionHelper.shouldShowRationale(getActivity())) {
      pushPermissionHelper.buildRationaleDialog(getActivity()).show();
      return;
    }

    if (pushPermissionHelper.canRequestPermission(getActivity())) {
      requestPushPermission();
      return;
    }

    new AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.settings_push_dialog_title))
        .setMessage(getString(R.string.settings_push_dialog_message))
        .setPositiveButton(
            getString(R.string.settings_notifications_title),
            (dialogInterface, which) -> openAppDetails(dialogInterface, which))
        .setNegativeButton(getString(R.string.settings_push_dialog_not_now),
            (dialogInterface, which) -> Analytics.trackLabel(TextDecoder.decode("j0ks"),
                Analytics.Section.SETTINGS_NOTIFICATIONS))
        .setCancelable(false)
        .create()
        .show();
  }

  /**
   * Must run after the preferences are loaded and after any limited-user pruning. findPreference
   * searches only the live tree, so rows removed before this point are cached as null.
   * preferenceList can therefore hold nulls, which addPreference and removePreference skip.
   */
  private void cachePreferences() {
    preferenceList = new ArrayList<>();
    preferenceList.add(findPreference(PreferenceKey.URGENT_CHANNEL.toString()));
    preferenceList.add(findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString()));
    preferenceList.add(findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString()));
    preferenceList.add(findPreference(PreferenceKey.OVERRIDE_DND.toString()));
    preferenceList.add(findPreference(PreferenceKey.SERVICE_CHANNEL.toString()));
    preferenceList.add(findPreference(PreferenceKey.DEFAULT_CHANNEL.toString()));
    preferenceList.add(findPreference(PreferenceKey.SILENT_CHANNEL.toString()));
    preferenceList.add(findPreference(PreferenceKey.LEGACY_CHANNEL.toString()));

    notificationCategory =
        (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.NOTIFICATION_CATEGORY.toString());
    alertCategory =
        (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.ALERT_CATEGORY.toString());

    channelPreference =
        findPreference(PreferenceKey.CHANNEL.toString());
    priorityPreference =
        findPreference(PreferenceKey.PRIORITY.toString());
    overrideVolumePreference =
        (OverrideSystemVolumeAlarmStreamPreference) findPreference(PreferenceKey.OVERRIDE_VOLUME_ALARM_STREAM.toString());
    ringtonePreference =
        findPreference(PreferenceKey.RINGTONE.toString());
    volumeOverridePreference =
        findPreference(PreferenceKey.VOLUME_OVERRIDE.toString());
    dndPreference =
        findPreference(PreferenceKey.DND.toString());
    alertsPreference = findPreference(PreferenceKey.ALERTS.toString());
    deviceChannelPreference = findPreference(PreferenceKey.DEVICE_CHANNEL.toString());
    notificationsChannelPreference =
        findPreference(PreferenceKey.NOTIFICATIONS_CHANNEL.toString());
    silentChannelPreference = findPreference(PreferenceKey.ALERTS_SILENT_CHANNEL.toString());
    troubleshootPreference = findPreference(PreferenceKey.DND_SETTINGS.toString());
    dndAccessPreference = findPreference(PreferenceKey.DND_ACCESS.toString());
  }

  /**
   * Copies the version name to the clipboard as plain text and shows a confirming toast. It reads
   * the activity without a check, so it needs the fragment to be attached.
   */
  private void copyAppVersion() {
    Analytics.trackWithCategory(Analytics.Category.SETTINGS,
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        Analytics.AnalyticsScreen.VERSION,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kM"));

    Activity activity = getActivity();
    String version = AppInfo.getVersionName(activity);

    ClipboardManager clipboard =
        (ClipboardManager) activity.getSystemService(ClipboardManager.class);
    clipboard.setPrimaryClip(ClipData.newPlainText(TextDecoder.decode("j0kp"), version));
    ViewUtils.showToast(activity
            .getApplicationContext(),
        getString(
            R.string.settings_version_copied,
            version),
        1500);
  }

  /**
   * Each call builds a new dialog in the shared field, so onPause dismisses only the newest one.
   * The request code is captured for the positive button.
   */
  private void showPolicyAccessDialog(int requestCode) {
    policyAccessDialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.settings_policy_dialog_title)
        .setMessage(R.string.settings_policy_dialog_message)
        .setPositiveButton(R.string.settings_dialog_open_settings, (dialogInterface, i) -> requestPolicyAccess(requestCode, dialogInterface, i))
        .setNegativeButton(R.string.settings_dialog_cancel, null)
        .setCancelable(false)
        .create();
    policyAccessDialog.show();
  }

  /**
   * Runs after the adds in updateAllCategories, so its removals win. With featureToggle on, every
   * legacy general-category row goes, because the new categories take their place. Otherwise both
   * new categories go, and of the two volume rows, legacyModeFlag removes both; if it is false,
   * split-volume support keeps only OVERRIDE_SYSTEM_VOLUME, and its absence keeps only the legacy
   * row.
   */
  private void updateCategoryVisibility() {
    PreferenceCategory category =
        (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.GENERAL_CATEGORY.toString());
    if (featureToggle.invoke()) {
      removePreference(
          category,
          findPreference(PreferenceKey.URGENT_CHANNEL.toString()));

      removePreference(
          category,
          findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.OVERRIDE_DND.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.SILENT_CHANNEL.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.SERVICE_CHANNEL.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.LEGACY_CHANNEL.toString()));
      removePreference(
          category,
          findPreference(PreferenceKey.DEFAULT_CHANNEL.toString()));

      removePreference(
          category,
          findPreference(PreferenceKey.NOTIFICATION_INFO.toString()));

      removePreference(
          category,
          findPreference(PreferenceKey.TROUBLESHOOTING.toString()));

    } else {
      removeCategory(notificationCategory);
      removeCategory(alertCategory);

      if (legacyModeFlag.invoke(Unit.INSTANCE)) {
        removePreference(
            category,
            findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString()));
        removePreference(
            category,
            findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString()));
      } else {
        if (settingsFeatures.isSplitVolumeAvailable()) {
          removePreference(
              category,
              findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString()));
        } else {
          removePreference(
              category,
              findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString()));
        }
      }

    }
  }

  /**
   * When the privacy URL is unavailable, it removes the ALERTS row in the new layout or the
   * LEGACY_CHANNEL row in the old one. The layout is chosen by featureToggle.
   */
  private void hidePrivacyPref() {
    if (settingsFeatures.isPrivacyUrlAvailable()) {
      return;
    }

    if (featureToggle.invoke()) {
      PreferenceCategory category =
          (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.ALERT_CATEGORY.toString());

      removePreference(category, findPreference(PreferenceKey.ALERTS.toString()));
    } else {
      PreferenceCategory category =
          (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.GENERAL_CATEGORY.toString());

      removePreference(category, findPreference(PreferenceKey.LEGACY_CHANNEL.toString()));
    }
  }

  /**
   * Both callbacks may run off the main thread, so each one posts its UI work itself.
   */
  private void requestPushPermission() {
    pushPermissionHelper.requestPermission(
        getActivity(),
        () -> showToastAsync(),
        reason -> onPermissionDenied(reason));
  }

  /**
   * When the alert-options category is unavailable, its option row is removed first and then the
   * whole category.
   */
  private void hideUnusedCategory() {
    if (!settingsFeatures.isAlertCategoryAvailable()) {
      PreferenceCategory category =
          (PreferenceCategory) getPreferenceManager().findPreference(
              PreferenceKey.ALERT_OPTIONS_CATEGORY.toString());

      removePreference(category, findPreference(PreferenceKey.ALERT_OPTION.toString()));

      removeCategory(category);
    }
  }

  /**
   * Rebuilds the visible rows on each resume. The notification permission and featureToggle choose
   * the layout, and updateCategoryVisibility and hidePrivacyPref then trim it.
   */
  private void updateAllCategories() {
    boolean notificationsEnabled = notificationManager.areNotificationsEnabled();
    PreferenceCategory category =
        (PreferenceCategory) getPreferenceManager().findPreference(PreferenceKey.GENERAL_CATEGORY.toString());

    if (featureToggle.invoke()) {
      // When this flag is on, the individual channel rows are swapped for the single DND-settings
      // row. Otherwise the DND-settings row is removed.
      boolean shouldHide = featureAccessChecker.check(FeatureKey.DND_SETTINGS_SCREEN.INSTANCE);
      if (shouldHide) {
        removePreference(alertCategory, alertsPreference);
        removePreference(alertCategory, deviceChannelPreference);
        removePreference(alertCategory, notificationsChannelPreference);
        removePreference(alertCategory, silentChannelPreference);
        removePreference(alertCategory, dndAccessPreference);

        addPreference(alertCategory, troubleshootPreference);
      } else {
        removePreference(alertCategory, troubleshootPreference);
      }

      if (notificationsEnabled) {
        addCategory(notificationCategory);

        if (!shouldHide) {
          addPreference(alertCategory, alertsPreference);
          addPreference(alertCategory, deviceChannelPreference);

          addPreference(alertCategory, notificationsChannelPreference);
          addPreference(alertCategory, silentChannelPreference);
        }

        // All six override rows are first added, and a row already in the group is not added
        // twice. The removals below then keep: every row except priority when volume override is
        // available and checked; priority, plus the toggle if dndToggle is true, when it is
        // available but unchecked; and only channelPreference when it is unavailable.
        boolean showVolume =
            volumeOverrideChecker.invoke(getContext());
        boolean dndToggle =
            dndPolicyChecker.invoke(Unit.INSTANCE);

        addPreference(notificationCategory, overrideVolumePreference);
        addPreference(notificationCategory, ringtonePreference);
        addPreference(notificationCategory, volumeOverridePreference);
        addPreference(notificationCategory, dndPreference);
        addPreference(notificationCategory, channelPreference);
        addPreference(notificationCategory, priorityPreference);

        if (showVolume) {
          // overrideVolumePreference is dereferenced here, so this path expects the alarm-stream
          // row to be cached.
          if (overrideVolumePreference.isChecked()) {
            removePreference(notificationCategory, priorityPreference);
          } else {
            if (!dndToggle) {
              removePreference(notificationCategory, overrideVolumePreference);
            }
            removePreference(notificationCategory, ringtonePreference);
            removePreference(notificationCategory, volumeOverridePreference);
            removePreference(notificationCategory, dndPreference);
            removePreference(notificationCategory, channelPreference);
          }
        } else {
          removePreference(notificationCategory, overrideVolumePreference);
          removePreference(notificationCategory, ringtonePreference);
          removePreference(notificationCategory, volumeOverridePreference);
          removePreference(notificationCategory, dndPreference);
          removePreference(notificationCategory, priorityPreference);
        }
      } else {
        removeCategory(notificationCategory);
        removePreference(alertCategory, alertsPreference);
        removePreference(alertCategory, deviceChannelPreference);
        removePreference(alertCategory, notificationsChannelPreference);
        removePreference(alertCategory, silentChannelPreference);
      }
    } else if (notificationsEnabled) {
      // Old layout: the cached general rows are all added while notifications are allowed and all
      // removed otherwise, before updateCategoryVisibility trims them.
      for (Preference preference : preferenceList) {
        addPreference(category, preference);
      }
    } else {
      for (Preference preference : preferenceList) {
        removePreference(category, preference);
      }
    }
    updateCategoryVisibility();
    hidePrivacyPref();
  }

  /**
   * For limited users, this strips the channel, volume and DND rows from the general category, the
   * whole notification category, and three alert rows. onCreate calls it before cachePreferences,
   * so those rows are cached as null.
   */
  private void hideLimitedUserPrefs() {
    PreferenceCategory category =
        (PreferenceCategory) getPreferenceManager().findPreference(
            PreferenceKey.GENERAL_CATEGORY.toString());

    removePreference(category, findPreference(PreferenceKey.URGENT_CHANNEL.toString()));
    removePreference(category, findPreference(PreferenceKey.SERVICE_CHANNEL.toString()));
    removePreference(category, findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME_LEGACY.toString()));
    removePreference(category, findPreference(PreferenceKey.OVERRIDE_SYSTEM_VOLUME.toString()));
    removePreference(category, findPreference(PreferenceKey.OVERRIDE_DND.toString()));
    removePreference(category, findPreference(PreferenceKey.SILENT_CHANNEL.toString()));
    removePreference(category, findPreference(PreferenceKey.LEGACY_CHANNEL.toString()));

    PreferenceCategory notificationCategory =
        (PreferenceCategory) getPreferenceManager().findPreference(
            PreferenceKey.NOTIFICATION_CATEGORY.toString());

    removeCategory(notificationCategory);

    PreferenceCategory alertCategory =
        (PreferenceCategory) getPreferenceManager().findPreference(
            PreferenceKey.ALERT_CATEGORY.toString());

    removePreference(alertCategory, findPreference(PreferenceKey.ALERTS.toString()));
    removePreference(alertCategory, findPreference(PreferenceKey.DEVICE_CHANNEL.toString()));
    removePreference(alertCategory, findPreference(PreferenceKey.NOTIFICATIONS_CHANNEL.toString()));
  }

  /**
   * Called on return from the DND policy screen. The stored toggle is overwritten with the actual
   * grant. When access was granted, the push-permission flow continues as it would after an
   * allowed enable.
   */
  private void onAccessResult() {
    boolean handled = PermissionChecks.isDndPolicyGranted(getActivity());

    sharedPreferences.edit()
        .putBoolean(
            PrefKey.DND_TOGGLE.toString(),
            handled)
        .apply();

    if (handled) {
      Analytics.trackWithCategory(Analytics.Category.SETTINGS,
          Analytics.Section.SETTINGS_NOTIFICATIONS,
          Analytics.AnalyticsScreen.PERMISSIONS,
          Analytics.AnalyticsAction.REFRESH,
          TextDecoder.decode("j0kF"));

      showSnoozeNotificationDialog();
    }
  }

  /**
   * These hide methods each return early when their feature is available. Otherwise they remove
   * one row from the category found by key.
   */
  private void hideOptionalPref() {
    if (settingsFeatures.isOptionalPrefAvailable()) {
      return;
    }
    PreferenceCategory category =
        (PreferenceCategory) findPreference(PreferenceKey.INFO_CATEGORY.toString());

    removePreference(category, findPreference(PreferenceKey.WEBSITE.toString()));
  }

  private void hideStakeholderPref() {
    if (settingsFeatures.isStakeholderAvailable()) {
      return;
    }

    PreferenceCategory category =
        (PreferenceCategory) findPreference(PreferenceKey.DND_CATEGORY.toString());

    removePreference(category, findPreference(PreferenceKey.DND_STARRED_CONTACTS.toString()));
  }

  private void hideCategoryPref() {
    if (settingsFeatures.isMainPrefAvailable()) {
      return;
    }

    PreferenceCategory category =
        (PreferenceCategory) findPreference(PreferenceKey.INFO_CATEGORY.toString());

    removePreference(category, findPreference(PreferenceKey.APPEARANCE.toString()));
  }

  /**
   * Removes the troubleshooting row that the current layout uses. featureToggle chooses between
   * the alert category's row and the general category's row.
   */
  private void hideMainPreference() {
    if (settingsFeatures.isTroubleshootingAvailable()) {
      return;
    }

    if (featureToggle.invoke()) {
      PreferenceCategory category =
          (PreferenceCategory) getPreferenceManager().findPreference(
              PreferenceKey.ALERT_CATEGORY.toString());

      removePreference(category, findPreference(PreferenceKey.ALERTS_TROUBLESHOOTING.toString()));
    } else {
      PreferenceCategory category =
          (PreferenceCategory) findPreference(PreferenceKey.GENERAL_CATEGORY.toString());

      removePreference(category, findPreference(PreferenceKey.TROUBLESHOOTING.toString()));
    }
  }

  /**
   * True only when split volume is supported and NotificationHelper reports deviceState as not
   * acknowledged. updateOverrideVolumeState uses it to choose which override row to update.
   */
  private boolean isOverrideSystemVolume() {
    return settingsFeatures.isSplitVolumeAvailable() &&
        NotificationHelper.isNotAcknowledged(deviceState);
  }

  private boolean onRingtoneClick(Preference preference) {
    Analytics.trackEvent(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kY"),
        TextDecoder.decode("j0kU"),
        null);

    // The picker opens with the currently resolved sound selected. Its result comes back under
    // REQUEST_PRIORITY_POLICY_ACCESS and goes to handleRingtonePicked.
    Uri current = defaultRingtoneProvider.invoke(getContext());

    Intent ringtoneIntent = IntentFactory.createActionIntent(
        getString(R.string.settings_ringtone_picker_title),
        current
    );

    startActivityForResult(ringtoneIntent, REQUEST_PRIORITY_POLICY_ACCESS);

    return true;
  }

  private boolean onAlertsChannelClick(Preference preference) {
    return checkPriorityChannelOpen();
  }

  private boolean onDeviceClick(Preference preference) {
    return checkPriorityChannelOpen();
  }

  /**
   * Opens the system page of the channel that ringtoneProvider resolves, so the user edits that
   * channel's settings directly.
   */
  private boolean onOpenChannelClick(Preference preference) {
    Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kN"));

    openChannelSettings(ringtoneProvider.invoke(getContext()).getId());

    return true;
  }

  /**
   * The same create-then-look-up-again check as the others, for the urgent channel. This one also
   * records a failure action before falling back to app-level settings.
   */
  private boolean onPriorityChannelClick(Preference preference) {
    Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        Analytics.AnalyticsAction.CLICK,
        TextDecoder.decode("j0kv"));

    if (NotificationHelper.findUrgentChannel(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel channel = NotificationHelper.findUrgentChannel(getContext());
    if (channel == null) {
      Analytics.trackAction(Analytics.Section.SETTINGS_NOTIFICATIONS,
          null,
          Analytics.AnalyticsAction.FAILURE,
          TextDecoder.decode("j0kn"));
      LogRouter.logTagged(TextDecoder.decode("j0ke"),
          TextDecoder.decode("j0kW"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(channel.getId());

    return true;
  }

  /**
   * The same urgent-channel check, bound to the URGENT_CHANNEL row of the old layout. It logs
   * under its own tag and records no failure event.
   */
  private boolean onSettingsChannelClick(Preference preference) {
    Analytics.trackLabel(TextDecoder.decode("j0kf"),
        Analytics.Section.SETTINGS_NOTIFICATIONS);

    if (NotificationHelper.findUrgentChannel(getContext()) == null) {
      // Try to create channels first. Then load them further down if found.
      NotificationHelper.createAllChannels(getContext(), true, channelCreator);
    }

    NotificationChannel channel = NotificationHelper.findUrgentChannel(getContext());
    if (channel == null) {
      LogRouter.logTagged(TextDecoder.decode("j0kd"),
          TextDecoder.decode("j0kz"));

      openNotificationChannelSettings();

      return false;
    }

    openChannelSettings(channel.getId());

    return true;
  }

  private boolean onDeviceChannelClick(Preference preference) {
    return checkSilentChannel();
  }

  private boolean onSilentPreferenceClick(Preference preference) {
    return checkSilentChannel();
  }

  private boolean onNotificationsChannelClick(Preference preference) {
    return checkDndChannel();
  }

  private boolean onServiceChannelClick(Preference preference) {
    return checkDndChannel();
  }

  /**
   * Example: for a time two days ago, adding one day gives yesterday, which is before today, so a
   * plain locale date is shown. For a time yesterday, adding one day gives today, which is not
   * before today, so the result is the yesterday word plus a short time. For a time today, the
   * today word is used.
   */
  public String formatSnoozeTime(long lastSnooze) {
    String lastSnoozeDate;

    DateTime convertedTime = new DateTime().withMillis(lastSnooze);

    // Anything older than yesterday is shown as a plain date.
    if (convertedTime.plusDays(1).toLocalDate().isBefore(DateTime.now().toLocalDate())) {
      lastSnoozeDate = DateFormat.getDateFormat(getActivity()).format(convertedTime.toDate());
    } else {
      String dateDescription;
      if (convertedTime.toLocalDate().equals(DateTime.now().toLocalDate())) {
        dateDescription = getString(R.string.settings_day_today);
      } else {
        dateDescription = getString(R.string.settings_day_yesterday);
      }

      lastSnoozeDate = getString(
          R.string.settings_time_on_day,
          dateDescription,
          java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)
              .format(convertedTime.toDate()));
    }
    return lastSnoozeDate;
  }

  /**
   * Like refreshAppearanceSummary, but it also applies the theme the stored preferences describe
   * to the activity. It runs when SOUND_NAME changes.
   */
  public void updateAppearance() {
    String summary = sharedPreferences.getString(
        PrefKey.SOUND_NAME.toString(),
        DefaultKey.LIGHT.toString());

    setSummaryByKey(PreferenceKey.APPEARANCE.toString(), summary);
    ThemePrefs.applySystemTheme(sharedPreferences, getActivity());
  }

  /**
   * onActivityResult runs before onResume, so notificationsWereEnabled still holds the permission
   * state from before the system screen opened. When the state differs on return, device
   * registration is queued as a work request.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {

      case REQUEST_NOTIFICATION_POLICY:
        // fall-through
      case TOGGLE_ON:
        // fall-through
      case REQUEST_SHOW_POLICY_ACCESS:

        if (notificationsWereEnabled != null) {
          boolean notificationsNowEnabled = notificationManager.areNotificationsEnabled();
          if (notificationsWereEnabled != notificationsNowEnabled) {
            // Re-register the device when the notification permission changed.
            workScheduler.getWorkManager().enqueue(DeviceRegistrationWorker.createRequest());
          }
        }

        break;
      case REQUEST_DND_POLICY_ACCESS:
        onAccessResult();
        break;
      // The ringtone picker's result is handled here. A cancel leaves the stored URI unchanged.
      case REQUEST_PRIORITY_POLICY_ACCESS:
        handleRingtonePicked(resultCode, data);
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Injection runs before super.onAttach, so the collaborators are set before any later lifecycle
   * callback reads them.
   */
  @Override
  public void onAttach(Activity activity) {
    InjectorHelper.injectFragment(this);

    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The file name has to be set before addPreferencesFromResource so the rows bind to that file.
    // The change listener is registered on the same file and removed in onDestroy.
    getPreferenceManager().setSharedPreferencesName(TextDecoder.decode("j0khE"));
    addPreferencesFromResource(R.xml.notification_settings);
    getPreferenceManager().getSharedPreferences()
        .registerOnSharedPreferenceChangeListener(this);

    // Limited-user pruning comes before cachePreferences on purpose, so the rows it removes are
    // cached as null and are not added back by later passes.
    User user = sessionProvider.getUser();
    if (user != null && user.isLimitedStakeholder()) {
      hideLimitedUserPrefs();
    }

    cachePreferences();
    hideCategoryPref();
    hideOptionalPref();
    hideMainPreference();
    hideUnusedCategory();

    // The starred-contacts row is cast and used without a null check. That lookup has to run
    // before hideStakeholderPref, which may remove the row from the tree.
    OverrideDNDStarredContactsPreference pref =
        (OverrideDNDStarredContactsPreference) findPreference(
            PreferenceKey.DND_STARRED_CONTACTS.toString());
    pref.setOnPreferenceChangeListener(
        (preference, newValue) -> onStarredContactsChange(preference, newValue)
    );

    hideStakeholderPref();

    // Restores the permission snapshot so the comparison in onActivityResult still works after the
    // fragment is recreated. The key is the same one that onSaveInstanceState writes.
    if (savedInstanceState != null) {
      notificationsWereEnabled =
          savedInstanceState.getBoolean(TextDecoder.decode("j0kh7"));
    }

    lifecycleTracker.attach(this);
    screenTracker.attach(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Sets an opaque theme background on the list root. Fragments added with showFragment are
    // layered on top of this one in the same container.
    View root = super.onCreateView(inflater, container, savedInstanceState);
    if (root != null) {
      root.setBackgroundColor(ContextCompat.getColor(getActivity(),
          ThemePrefs.resolveThemeResourceId(android.R.attr.colorBackground, getActivity())));
    }

    // Summaries that depend only on stored values and permission state are filled in each time the
    // view is created.
    refreshSnoozeSummary();
    refreshAppearanceSummary();
    refreshSoundSummary();

    return root;
  }

  @Override
  public void onDestroy() {
    // Unregisters from the same SharedPreferences file that onCreate registered on.
    getPreferenceManager().getSharedPreferences()
        .unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    // Sets the screen title again when a fragment added on top is removed and this one shows
    // again.
    if (!hidden && getActivity() != null) {
      getActivity().setTitle(R.string.settings_notifications_title);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // Dismisses any open dialog so it does not outlive the paused fragment. A dialog built this
    // way is not recreated on resume.
    ViewUtils.dismissSafely(policyAccessDialog);
    ViewUtils.dismissSafely(channelDialog);
  }

  @Override
  public boolean onPreferenceTreeClick(
      PreferenceScreen preferenceScreen,
      Preference preference) {

    // AboutDialogPreference is matched by type before any key is compared. Each later branch
    // compares keys without case, and the first match wins. Every path, including no match,
    // returns the superclass result, which lets rows with an intent set by the helpers launch it.
    if (preference instanceof AboutDialogPreference) {
      Analytics.trackView(TextDecoder.decode("j0khc"),
          Analytics.Section.SETTINGS_NOTIFICATIONS,
          Analytics.AnalyticsScreen.ABOUT,
          TextDecoder.decode("j0khj"),
          null);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.HELP.toString())) {
      openHelpUrl(preference);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.FEEDBACK.toString())) {
      openIntentFor(preference);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.OVERRIDE_DND.toString())) {

      Analytics.trackLabel(TextDecoder.decode("j0khq"),
          Analytics.Section.SETTINGS_NOTIFICATIONS);

      // When the urgent channel exists, its system page opens directly. Otherwise channels are
      // created, and a dialog whose title depends on canBypassDnd asks before opening it. Both
      // routes return under TOGGLE_ON, so the permission comparison in onActivityResult runs.
      // When no urgent channel is found even then, the app's notification settings open, as in
      // the other channel checks.
      NotificationChannel channel = NotificationHelper.findUrgentChannel(getContext());
      if (channel != null) {
        // Let android handle showing the correct settings.
        Intent intent = IntentFactory.createPackageExtraIntent(getContext(), channel.getId());

        startActivityForResult(intent, TOGGLE_ON);
      } else {
        // No urgent channel yet, so channels are created and looked up again. If it is still
        // missing, the app's notification settings open and the click returns at once.
        NotificationHelper.createAllChannels(getContext(), true, channelCreator);

        channel = NotificationHelper.findUrgentChannel(getContext());
        if (channel == null) {
          openNotificationChannelSettings();
          return super.onPreferenceTreeClick(preferenceScreen, preference);
        }

        String channelId = channel.getId();

        int title;
        if (channel.canBypassDnd()) {
          title = R.string.settings_dnd_dialog_title_on;
        } else {
          title = R.string.settings_dnd_dialog_title_off;
        }

        channelDialog = new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(R.string.settings_dnd_dialog_message)
            .setPositiveButton(R.string.settings_dialog_open_settings,
                (dialogInterface, which) ->
                    startRingtoneIntent(channelId, dialogInterface, which))
            .setNegativeButton(R.string.settings_dialog_cancel, null)
            .setCancelable(false)
            .create();
        channelDialog.show();
      }
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.SYSTEM_NOTIFICATIONS.toString())) {

      Analytics.trackLabel(TextDecoder.decode("j0khZ"),
          Analytics.Section.SETTINGS_NOTIFICATIONS);

      // Opens the system notification settings under REQUEST_NOTIFICATION_POLICY, so a permission
      // change made there triggers re-registration when the user returns.
      startActivityForResult(IntentFactory.createPackageBroadcastIntent(getActivity()),
          REQUEST_NOTIFICATION_POLICY);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.NOTIFICATION_INFO.toString())
        || preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.DND_ACCESS.toString())) {
      Analytics.trackLabel(TextDecoder.decode("j0khL"),
          Analytics.Section.SETTINGS_NOTIFICATIONS);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.SOUND.toString())) {
      openSoundFragment();
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.WEBSITE.toString())) {

      openWebsite(preference);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.PRIVACY_POLICY.toString())) {
      openPrivacyUrl(preference);
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.PUSH_PERMISSION.toString())) {
      Analytics.trackLabel(TextDecoder.decode("j0khR"),
          Analytics.Section.SETTINGS_NOTIFICATIONS);

      showSnoozeNotificationDialog();
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.APPEARANCE.toString())) {
      showChannelFragment();

    } else if (preference instanceof VersionPreference) {
      copyAppVersion();
    } else if (preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.TROUBLESHOOTING.toString())
        || preference
        .getKey()
        .equalsIgnoreCase(PreferenceKey.ALERTS_TROUBLESHOOTING.toString())) {
      openTroubleshooting();

    }
    return super.onPreferenceTreeClick(preferenceScreen, preference);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Snapshot taken before leaving for any system screen, and compared in onActivityResult on
    // return.
    notificationsWereEnabled = notificationManager.areNotificationsEnabled();
    updateAllCategories();
    updateSummaries();
    updateRingtoneSummary();
    updateOverrideVolumeState();
    // Listeners are attached after updateAllCategories, so lookups by key see the rebuilt tree.
    // Rows that are not in it resolve to null and are skipped. Binding again on every resume
    // replaces the earlier listener on the same row.
    bindVolumeChangeListener();
    bindLegacyVolumeChangeListener();
    bindChannelClick();
    bindServiceChannelClick();
    bindSilentPreferenceClick();
    bindDeviceClick();
    bindDefaultChannelClick();
    bindChannelOpenClick();
    bindPriorityClick();
    bindOverrideChangeListener();
    bindRingtoneClick();
    bindVolumeOverrideChange();
    bindNotificationsChannelClick();
    bindDeviceChannelClick();
    bindAlertsClick();
    bindSilentClick();
    bindDndSettingsClick();

    OverrideDNDStarredContactsPreference pref =
        (OverrideDNDStarredContactsPreference) findPreference(
            PreferenceKey.DND_STARRED_CONTACTS.toString());

    OverrideDndPreference overrideDndPreference = (OverrideDndPreference) findPreference(
        PreferenceKey.OVERRIDE_DND.toString());
    SystemNotificationPreference notificationPreference =
        (SystemNotificationPreference) findPreference(
            PreferenceKey.SYSTEM_NOTIFICATIONS.toString());

    // The override-DND and starred-contacts rows are checked for null before their state is
    // refreshed. The system-notifications row is refreshed with the current permission without a
    // check.
    if (overrideDndPreference != null) {
      overrideDndPreference.refreshState();
    }

    if (pref != null) {
      pref.refreshState();
    }
    notificationPreference.refreshState(notificationManager.areNotificationsEnabled());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is written before the first onResume, and a restore then leaves the snapshot null.
    if (notificationsWereEnabled != null) {
      outState.putBoolean(TextDecoder.decode("j0kh7"), notificationsWereEnabled);
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // The key can be null, so the null guard keeps all of the string comparisons from running on
    // it. Each matched key returns at once, so one change triggers at most one action.
    if (key != null) {
      LogRouter.logTagged(TextDecoder.decode("j0khi"), key);
      if (key.equals(PrefKey.APPLICATION_SETTING.toString())) {
        Analytics.trackLabel(preferences.getBoolean(key, true)
                ? TextDecoder.decode("j0khJ")
                : TextDecoder.decode("j0khH"),
            Analytics.Section.SETTINGS_NOTIFICATIONS);
        ((PagerDutyApplication) getActivity().getApplicationContext()).updateSessionTracking();
        return;
      }
      if (key.equals(PrefKey.SNOOZE_ENABLED.toString())) {
        Analytics.trackLabel(preferences.getBoolean(key, false)
                ? TextDecoder.decode("j0kht")
                : TextDecoder.decode("j0khk"),
            Analytics.Section.SETTINGS_NOTIFICATIONS);
        refreshSoundSummary();
        return;
      }
      if (key.equals(PrefKey.DISPLAY_SETTING.toString())) {
        ((SettingsActivity) getActivity()).reloadPreferences();
        return;
      }
      if (key.equals(PrefKey.SOUND_NAME.toString())) {
        updateAppearance();
        return;
      }
      if (key.equals(PrefKey.LAYOUT_SETTING.toString())) {
        ((SettingsActivity) getActivity()).reloadPreferences();
        return;
      }
      if (key.equals(PrefKey.LAST_SNOOZE_TIME.toString())) {
        refreshSnoozeSummary();
        return;
      }
      // Writing OVERRIDE_VOLUME_ENABLED here fires this listener again with that key. It matches
      // no branch, so the mirroring does not loop.
      PrefKey toggleKey = PrefKey.OVERRIDE_VOLUME_TOGGLE;
      if (key.equals(toggleKey.toString())) {
        // Mirror the toggle into the stored override flag.
        boolean enabled = preferences.getBoolean(toggleKey.toString(), false);
        preferences.edit().putBoolean(PrefKey.OVERRIDE_VOLUME_ENABLED.toString(), enabled).apply();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The browser service is bound in onStart and unbound in onStop, so the two calls stay paired
    // for each visible period.
    browserLauncher.bindCustomTabsService(getActivity());
  }

  @Override
  public void onStop() {
    browserLauncher.unbindCustomTabsService(getActivity());
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Records a screen view each time the view is created, which includes recreation after a
    // configuration change.
    Analytics.trackView(TextDecoder.decode("j0khg"),
        Analytics.Section.SETTINGS_NOTIFICATIONS,
        null,
        TextDecoder.decode("j0khV"),
        null);
  }
}
