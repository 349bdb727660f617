package com.evmelin.android.feature.applock.view.ui

import android.app.Activity
import android.app.KeyguardManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.evmelin.android.R

/**
 * Locks the app behind the device's own screen lock: the user confirms the PIN, pattern,
 * password or biometric of the device. Confirmed, the activity finishes with RESULT_OK; declined,
 * the app's task is closed. A device without a secure lock has nothing to confirm.
 */
class ApplicationLockActivity : AppCompatActivity() {

    private val confirmCredential =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                unlock()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finishAffinity()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.app_lock_title)
        val keyguard = getSystemService(KeyguardManager::class.java)
        if (keyguard == null || !keyguard.isDeviceSecure) {
            unlock()
            return
        }
        // A recreated activity still waits for the confirmation it started before.
        if (savedInstanceState == null) {
            val intent = keyguard.createConfirmDeviceCredentialIntent(
                getString(R.string.app_lock_title),
                getString(R.string.app_lock_description),
            )
            if (intent == null) {
                unlock()
            } else {
                confirmCredential.launch(intent)
            }
        }
    }

    private fun unlock() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
