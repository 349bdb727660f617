package com.evmelin.android.feature.oncalls.glance.view

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import app.repository.ItemRepository
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.map
import state.OnCallsGlanceState

/**
 * The on-call home-screen widget: shows the state that the widget's refresh (SessionManager through
 * GlanceUpdateHandler) stored in [repository], in a small and a large layout.
 */
class OnCallsGlanceWidget : GlanceAppWidget() {

    /** Set by the app's injector (the Application's HasAndroidInjector) before the first composition. */
    lateinit var repository: ItemRepository

    override val sizeMode = SizeMode.Responsive(setOf(smallSize, largeSize))

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
        val states = repository.observeItems().map { OnCallsGlanceState.fromPreferences(it) }
        provideContent {
            val state by states.collectAsState(OnCallsGlanceState.Loading)
            GlanceTheme {
                renderStateContent(GlanceModifier, state)
            }
        }
    }

    companion object {
        /** Room for the first on-call entry only. */
        val smallSize = DpSize(110.dp, 110.dp)

        /** Room for a list of up to four entries. */
        val largeSize = DpSize(250.dp, 180.dp)
    }
}
