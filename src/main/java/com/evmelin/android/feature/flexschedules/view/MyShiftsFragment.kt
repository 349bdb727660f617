/*
 * Shows the shifts screen in a Compose fragment: onCreate logs a view event, builds the view model
 * and starts loading, then renderBody collects its state and wires its date, month, shift and week
 * handlers into MyShiftsScreen.
 */
package com.evmelin.android.feature.flexschedules.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import ui.MyShiftsScreen
import navigation.FlexScheduleNavigator
import viewmodel.MyShiftsViewModel
import app.util.Analytics
import app.dialog.SettingsFragment as BaseComposeFragment

class MyShiftsFragment : BaseComposeFragment() {
    lateinit var flexScheduleNavigator: FlexScheduleNavigator
    /**
     * Must be assigned before onCreate reads it to build the view model, or reading the unset
     * lateinit throws.
     */
    lateinit var viewModelFactory: MyShiftsViewModel.Factory

    private lateinit var viewModel: MyShiftsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.trackEvent(Analytics.Event.MY_SHIFTS_VIEW)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MyShiftsViewModel::class.java)

        viewModel.load()
    }

    @Composable
    override fun renderBody() {
        // remember keeps one state object across recompositions, so collection is not restarted on
        // each one.
        val uiState = remember { viewModel.uiState() }
        val data = uiState.collectAsState().value

        MyShiftsScreen(
            data,
            viewModel::selectDate,
            viewModel::selectMonth,
            viewModel::selectShift,
            viewModel::previousWeek,
            viewModel::nextWeek,
            viewModel::today
        )
    }
}
