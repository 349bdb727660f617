/*
 * Registers this device's push token with the mobile API for each stored account and saves the
 * channel id each registration returns. ensureRegistered uses the token kept in appPrefs, or
 * fetches and saves one, then registers it per account through registerLegacyDevice. updateToken
 * instead swaps an old token for a new one per account and falls back to the same legacy call.
 * Channel ids land in defaultPrefs under a per-shiftId key through saveChannelId, and all network
 * calls block on synchronous Retrofit execute().
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.incident.actions3.PrefKey
import app.links.AccountStore
import app.links.SessionProvider
import app.model8.OnCallRequest
import app.actions.Context2
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.ApiHelper
import app.util.AppInfo
import app.util.LogRouter
import com.evmelin.api.mobile.PagerDutyMobileApi
import com.evmelin.api.mobile.models.NewToken
import com.evmelin.api.mobile.wrappers.RegisterDeviceWrapper
import java.io.IOException
import retrofit2.Response

class DeviceRegistrar(
  private val defaultPrefs: SharedPreferences,
  private val appPrefs: SharedPreferences,
  private val tokenProvider: PushTokenProvider,
  private val accountRepository: AccountStore,
  private val apiFactory: SessionProvider,
  private val eventLogger: Context2,
  private val userStore: FeatureFlags
) {

  /**
   * Any exception, from the fetch or from registration, is logged rather than thrown, so the
   * caller gets no failure signal.
   */
  suspend fun ensureRegistered(
    context: Context,
    perAccountApis: Map<String, PagerDutyMobileApi> = mapOf()
  ) {
    try {
      val storedToken = getStoredToken()

      if (storedToken.isNullOrBlank()) {
        when (val tokenResult = tokenProvider.fetch()) {
          is PushTokenProvider.TokenResult.Success -> {
            // Saved before registering, so a later call takes the stored-token branch and skips
            // the fetch even if this registration fails.
            saveToken(tokenResult.token)
            registerForAccounts(context, tokenResult.token, perAccountApis)
          }
          is PushTokenProvider.TokenResult.Failure -> {
            LogRouter.logError(tokenResult.error)
          }
        }
      } else {
        registerForAccounts(context, storedToken, perAccountApis)
      }
    } catch (e: Exception) {
      LogRouter.logError(e)
    }
  }

  private fun getStoredToken(): String? {
    // Falls back to the decoded default when the key is absent; callers treat null or blank as no
    // token.
    return appPrefs.getString(TextDecoder.decode("jOC9"), TextDecoder.decode("jOCD"))
  }

  private fun saveToken(token: String) {
    val editor = appPrefs.edit()
    editor.putString(TextDecoder.decode("jOC9"), token)
    editor.apply()
  }

  private fun getAccounts(): List<OnCallRequest> {
    return accountRepository.getAccounts()
  }

  private fun getStoredUsers() = LogRouter.buildInterceptors(userStore)

  private fun registerForAccounts(
    context: Context, token: String,
    perAccountApis: Map<String, PagerDutyMobileApi>
  ) {

    val versionCode = AppInfo.getVersionCode(context)
    val androidId = AppInfo.getAndroidId(context)
    LogRouter.printFormatted(TextDecoder.decode("jOCX"), token)
    val accounts = getAccounts()
    for (account in accounts) {
      val shiftId = account.shiftId
      // perAccountApis is keyed by shiftId; with only "A" supplied and accounts A and B, B gets a
      // freshly built API.
      val api = perAccountApis[shiftId] ?: ApiHelper.createMobileApi(
        account,
        accountRepository,
        apiFactory,
        eventLogger,
        getStoredUsers()
      )
      // IOExceptions are caught per account inside registerLegacyDevice, so one account's network
      // failure doesn't stop the loop.
      registerLegacyDevice(account.shiftId, token, versionCode, androidId, api)
    }
  }

  private fun registerLegacyDevice(
    accountShiftId: String,
    token: String,
    versionCode: Int,
    androidId: String,
    api: PagerDutyMobileApi
  ) {

    try {
      val response = api.registerDeviceLegacy(
        android.os.Build.MODEL,
        token,
        "android",
        versionCode,
        Build.VERSION.SDK_INT,
        androidId
      ).execute()
      // Called for any status; Retrofit gives a null body for non-2xx codes, so only successful
      // responses store a channel id.
      saveChannelId(accountShiftId, response)
    } catch (e: IOException) {
      LogRouter.logError(e)
    }

  }

  private fun saveChannelId(shiftId: String, response: Response<RegisterDeviceWrapper>?) {
    val body = response?.body() ?: return
    val channelId = body.channelId ?: return
    // One entry per account: prefix, then a decoded fixed part, then shiftId.
    val prefsKey: String =
      PrefKey.KEY_PREFIX.toString() + TextDecoder.decode("jOC8") + shiftId
    defaultPrefs.edit().putString(prefsKey, channelId).apply()
  }

  /**
   * Stores the new token first; only when a non-blank previous token existed does it ask each
   * account's API to replace it.
   */
  fun updateToken(context: Context, token: String, map: Map<String, PagerDutyMobileApi> = mapOf()) {
    LogRouter.logTagged(TextDecoder.decode("jOCP"), TextDecoder.decode("jOCB"))
    val previousToken = getStoredToken()

    // Save the new token right away as it still might fail below.
    appPrefs.edit().putString(TextDecoder.decode("jOC9"), token).apply()

    if (!previousToken.isNullOrBlank()) {
      val versionCode = AppInfo.getVersionCode(context)
      val androidId = AppInfo.getAndroidId(context)
      val accounts = getAccounts()
      for (account in accounts) {
        val shiftId = account.shiftId
        val api = map[shiftId]
          ?: ApiHelper.createMobileApi(account, accountRepository, apiFactory, eventLogger, getStoredUsers())

        try {
          val response = api.replaceDeviceToken(previousToken, NewToken(token)).execute()
          // Only exactly 200 counts as replaced; any other code, such as 204, and any IOException
          // re-register the new token through the legacy call.
          if (response.code() == 200) {
            saveChannelId(account.shiftId, response)
          } else {
            registerLegacyDevice(account.shiftId, token, versionCode, androidId, api)
          }
        } catch (e: IOException) {
          registerLegacyDevice(account.shiftId, token, versionCode, androidId, api)
        }
      }
    }
  }

  fun register(context: Context, token: String) {
    // Passes no API map, so every account gets a newly built API.
    updateToken(context, token)
  }
}
