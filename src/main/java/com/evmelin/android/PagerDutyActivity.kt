package com.evmelin.android

import com.evmelin.android.feature.main.view.ui.BaseActivity

/**
 * The activity that hosts the app's fragments. Fragments cast their host to this type to open
 * incidents and to reach the activity's fragment manager.
 */
abstract class PagerDutyActivity : BaseActivity()
