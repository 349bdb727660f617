/*
 * Renders the body of the on-call home screen widget from an OnCallsGlanceState.
 * renderStateContent shows an empty placeholder while loading and a status card on failure. When
 * loaded, it turns the entries into OnCallItem values with buildItems and shows either an empty
 * card or a size-dependent layout. At the small size only the first entry is shown, with a compact
 * time row. At other sizes a status header sits above a lazy list of up to four tappable rows that
 * open MainActivity. The status header always reflects the first item's isActive flag.
 */
package com.evmelin.android.feature.oncalls.glance.view

import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import androidx.compose.runtime.Composable
import com.evmelin.android.feature.main.view.ui.MainActivity
import components.LabelText
import components.TitleText
import components.WidgetContainer
import dateformat.formatCompactTime
import dateformat.formatRelativeEnd
import dateformat.formatRelativeStart
import model.OnCallItem
import navigation.DeepLinkTarget
import org.joda.time.DateTime
import state.OnCallsGlanceState
import strings.stringResource
import strings.stringResourceWithArgs
import theme.GlanceAppTheme
import app.R
import app.strings.caQMZ7

@Composable
private fun renderStatusMessage(isOnCallNow: Boolean, viewState: OnCallsGlanceState) {
    Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
        Image(ImageProvider(getIconRes(isOnCallNow)), caQMZ7.fwH5g0("j7u7"))

        Spacer(GlanceModifier.width(4.dp))

        // A Failure label can only appear when isOnCallNow is false, which renderCardState always
        // passes; the loaded layouts pass a Loaded state, so they show one of the two plain
        // messages.
        if (isOnCallNow) {
            TitleText(stringResource(R.string.oncall_widget_on_call_now), GlanceAppTheme.colors.primary, maxLines = 1)
        } else if (viewState is OnCallsGlanceState.Failure) {
            TitleText(getStatusLabel(viewState), GlanceAppTheme.colors.onSurfaceVariant, maxLines = 1)
        } else {
            TitleText(stringResource(R.string.oncall_widget_not_on_call), GlanceAppTheme.colors.onSurfaceVariant, maxLines = 1)
        }
    }
    // The gap under the header grows to 24dp at the small size and is 12dp otherwise (see
    // renderAdaptiveSpacer).
    renderAdaptiveSpacer()
}

@Composable
private fun renderItemList(items: List<OnCallItem>, viewState: OnCallsGlanceState) {
    Column(GlanceModifier.fillMaxSize().padding(16.dp), Alignment.Top) {
        // first() needs a non-empty list; renderStateContent only gets here after its isEmpty
        // check. Only the first entry decides the header, so an upcoming first entry shows "not on
        // call" even if a later one is active.
        renderStatusMessage(items.first().isActive, viewState)

        LazyColumn(GlanceModifier.fillMaxSize(), horizontalAlignment = Alignment.Horizontal.Start) {
            // Each row is keyed through ItemKeyFunction and drawn by ItemContentRenderer, which
            // hands items[index] to renderItemDetails.
            items(items.size, ItemKeyFunction(items)) { index ->
                ItemContentRenderer(items).render(index)
            }
        }
    }
}

@Composable
private fun renderSingleItem(onCall: OnCallItem, viewState: OnCallsGlanceState) {
    // The entry's title becomes the card text, and the compact time row is passed as the
    // bottom-aligned details.
    renderCard(onCall.isActive, viewState, onCall.title) {
        renderCompactStatusRow(onCall)
    }
}

@Composable
internal fun renderStateContent(padding: GlanceModifier, viewState: OnCallsGlanceState) {
    WidgetContainer(padding) {
        when (viewState) {
            is OnCallsGlanceState.Loading -> {
                renderPlaceholderCard()
            }
            is OnCallsGlanceState.Loaded -> {
                // buildItems reads LocalSize and LocalContext, so the items must be built here
                // inside composition rather than ahead of time.
                val items = buildItems(viewState.onCalls)
                if (items.isEmpty()) {
                    renderEmptyState(viewState)
                } else {
                    renderResponsiveItems(items, viewState)
                }
            }
            is OnCallsGlanceState.Failure -> {
                renderCardState(viewState)
            }
        }
    }
}

@Composable
internal fun renderItemDetails(onCall: OnCallItem) {
    Column(
        GlanceModifier.fillMaxWidth().clickable(getMainActivityRoute()),
        Alignment.Vertical.CenterVertically,
        Alignment.Start,
    ) {
        TitleText(onCall.title, GlanceAppTheme.colors.onSurface, maxLines = 1)

        Spacer(GlanceModifier.height(3.dp))

        renderStatusIconRow(onCall)

        renderVerticalSpacer()
    }
}

@Composable
private fun renderVerticalSpacer() {
    // Only an exact match with the widget's large size constant gets the taller 32dp gap; any
    // other size gets 12dp.
    if (LocalSize.current == OnCallsGlanceWidget.largeSize) {
        Spacer(GlanceModifier.height(32.dp))
    } else {
        Spacer(GlanceModifier.height(12.dp))
    }
}

@Composable
private fun renderCard(
    isOnCallNow: Boolean,
    viewState: OnCallsGlanceState,
    layoutDescription: String,
    renderDetails: @Composable () -> Unit,
) {
    Column(GlanceModifier.fillMaxSize().padding(16.dp), Alignment.Top) {
        renderStatusMessage(isOnCallNow, viewState)

        TitleText(layoutDescription, GlanceAppTheme.colors.onSurface, maxLines = 2)

        Spacer(GlanceModifier.height(24.dp))
    }

    // The details go in a second full-size column aligned to the bottom, separate from the
    // top-aligned header and title.
    Column(GlanceModifier.fillMaxSize().padding(16.dp), Alignment.Bottom) {
        renderDetails()
    }
}

@Composable
private fun renderCardState(viewState: OnCallsGlanceState) {
    // Passing false makes renderStatusMessage use the failure label, and the card text comes from
    // getStatusText; there are no details.
    renderCard(false, viewState, getStatusText(viewState)) { }
}

@Composable
private fun renderResponsiveItems(items: List<OnCallItem>, viewState: OnCallsGlanceState) {
    // The small widget size only has room for the first on-call entry
    if (LocalSize.current == OnCallsGlanceWidget.smallSize) {
        renderSingleItem(items.first(), viewState)
    } else {
        // The list is capped at four rows, so with six entries only the first four are shown;
        // shorter lists are kept whole.
        renderItemList(items.take(4), viewState)
    }
}

@Composable
private fun renderEmptyState(viewState: OnCallsGlanceState) {
    renderCard(false, viewState, stringResource(R.string.oncall_widget_empty)) { }
}

@Composable
private fun renderLabeledRow(iconRes: Int, labelText: String, labelColor: ColorProvider, valueText: String?) {
    Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            ImageProvider(iconRes),
            caQMZ7.fwH5g0("j7uq"),
            colorFilter = ColorFilter.tint(GlanceAppTheme.colors.onSurfaceVariant),
        )

        Spacer(GlanceModifier.width(4.dp))

        LabelText(labelText, labelColor, maxLines = 1)

        // The value is dropped when it is null or empty, so the compact row, which passes null,
        // shows only the label.
        if (!valueText.isNullOrEmpty()) {
            LabelText(valueText, GlanceAppTheme.colors.onSurfaceVariant, maxLines = 1)
        }
    }
}

@Composable
private fun renderStatusIconRow(onCall: OnCallItem) {
    val iconRes = if (onCall.isActive) R.drawable.ic_oncall_widget_active else R.drawable.ic_oncall_widget_upcoming
    val labelColor = if (onCall.isActive) {
        GlanceAppTheme.colors.primary
    } else {
        GlanceAppTheme.colors.secondary
    }
    // hasNoTime is checked first, so an active entry with no time range still reads as always on
    // call rather than "ends".
    val labelText = stringResource(
        if (onCall.hasNoTime) {
            R.string.always_on_call
        } else if (onCall.isActive) {
            R.string.oncall_widget_ends
        } else {
            R.string.oncall_widget_starts
        }
    )

    renderLabeledRow(iconRes, labelText, labelColor, onCall.timeText)
}

@Composable
private fun renderCompactStatusRow(onCall: OnCallItem) {
    val iconRes = if (onCall.isActive) R.drawable.ic_oncall_widget_active else R.drawable.ic_oncall_widget_upcoming
    // In the compact row the time text is the label itself, and an entry with no time range shows
    // the always-on-call string in the primary color instead.
    val labelText = if (onCall.hasNoTime) stringResource(R.string.always_on_call) else onCall.timeText
    val labelColor = if (onCall.hasNoTime) {
        GlanceAppTheme.colors.primary
    } else {
        GlanceAppTheme.colors.onSurfaceVariant
    }

    renderLabeledRow(iconRes, labelText, labelColor, null)
}

@Composable
private fun renderAdaptiveSpacer() {
    if (LocalSize.current == OnCallsGlanceWidget.smallSize) {
        Spacer(GlanceModifier.height(24.dp))
    } else {
        Spacer(GlanceModifier.height(12.dp))
    }
}

@Composable
private fun renderPlaceholderCard() {
    Column(GlanceModifier.fillMaxSize().padding(16.dp), Alignment.Top) { }
}

@Composable
private fun buildItems(onCalls: List<OnCallsGlanceState.Loaded.OnCall>): List<OnCallItem> {
    return onCalls.map { onCall ->
        // An entry without a start time counts as already started
        val isActive = onCall.start?.isBeforeNow ?: true
        // hasNoTime depends only on timeRange, separately from start, so an entry can have a start
        // time yet still be treated as having no time.
        val hasNoTime = onCall.timeRange == null
        val title = stringResourceWithArgs(R.string.oncall_widget_title, onCall.schedule.name, onCall.detail)
        // This initial value is kept for entries with hasNoTime, since the branch below is skipped
        // for them.
        var timeText = caQMZ7.fwH5g0("j7ua")
        if (!hasNoTime) {
            if (isActive) {
                if (LocalSize.current == OnCallsGlanceWidget.smallSize) {
                    // Active entries count toward their end; a missing end falls back to the
                    // current time before formatting.
                    val time = onCall.end ?: DateTime.now()
                    val resources = LocalContext.current.resources
                    timeText = formatCompactTime(time, resources)
                } else {
                    // At larger sizes the oncall_widget_in string is prefixed to the relative end
                    // text.
                    val prefix = stringResource(R.string.oncall_widget_in)
                    val time = onCall.end ?: DateTime.now()
                    val resources = LocalContext.current.resources
                    timeText = prefix + formatRelativeEnd(time, resources)
                }
            } else {
                // This branch is reached only when isActive is false, which requires a non-null
                // start that is not before now.
                val time = onCall.start
                if (time != null) {
                    if (LocalSize.current == OnCallsGlanceWidget.smallSize) {
                        val resources = LocalContext.current.resources
                        timeText = formatCompactTime(time, resources)
                    } else {
                        val prefix = stringResource(R.string.oncall_widget_in)
                        val resources = LocalContext.current.resources
                        timeText = prefix + formatRelativeStart(time, resources)
                    }
                }
            }
        }
        OnCallItem(isActive, hasNoTime, title, timeText)
    }
}

/**
 * The status-header icon uses its own on-call and off-call drawables, separate from the active and
 * upcoming icons in the rows.
 */
private fun getIconRes(isOnCallNow: Boolean): Int {
    return if (isOnCallNow) {
        R.drawable.ic_oncall_widget_on_call
    } else {
        R.drawable.ic_oncall_widget_off_call
    }
}

@Composable
private fun getStatusText(viewState: OnCallsGlanceState): String {
    // Only renderCardState calls this, from the Failure branch of renderStateContent, so the cast
    // holds there.
    val failure = viewState as OnCallsGlanceState.Failure
    // Reasons are mapped by enum position: 0 means signed out, 1 skipped, 2 error. Reordering the
    // enum constants would swap the texts.
    return when (failure.reason.ordinal) {
        2 -> stringResource(R.string.oncall_widget_error_text)
        1 -> stringResource(R.string.oncall_widget_skipped_text)
        0 -> stringResource(R.string.oncall_widget_signed_out_text)
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
private fun getStatusLabel(status: OnCallsGlanceState.Failure): String {
    return when (status.reason.ordinal) {
        // Header labels are upper-cased, unlike the card body texts from getStatusText.
        2 -> stringResource(R.string.oncall_widget_error_label).uppercase()
        1 -> stringResource(R.string.oncall_widget_skipped_label).uppercase()
        0 -> stringResource(R.string.oncall_widget_signed_out_label).uppercase()
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
private fun getMainActivityRoute(): Action {
    // A tap starts MainActivity with one action parameter whose value is DeepLinkTarget.ON_CALLS.
    return actionStartActivity(
        MainActivity::class.java,
        actionParametersOf(ActionParameters.Key<DeepLinkTarget>(caQMZ7.fwH5g0("j7uD")).to(DeepLinkTarget.ON_CALLS)),
    )
}
