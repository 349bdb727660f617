/*
 * Shows a SummaryState as a column of rows: a count title, an optional request row, up to three
 * stacked images or an empty-state text, and a button strip. componentsFor decides which rows
 * appear, and bind fills their text, images and button visibility. Clicks from child rows are
 * re-emitted through the widget and reach onEvent as UiEvent values. Images load through Picasso
 * into Target objects held in three fields, so each bind cancels the previous loads before it
 * starts new ones.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.ui.rows.ButtonRowView
import app.ui.rows.DetailActionRow
import app.ui.rows.ListItemView
import app.ui.rows.StackedImageRow
import app.ui.rows.TextWidgetView
import app.util.PicassoHolder
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.strings.caQMZ7

class SummaryWidget(
    context: Context,
    onEvent: (UiEvent) -> Unit
) : ComponentWidget(context, { onEvent(it as UiEvent) }) {
    private val imageLoader = PicassoHolder(context).picasso
    // These fields keep each slot's current target so bind can cancel it later.
    var firstImageTarget: Target? = null
    var secondImageTarget: Target? = null
    var thirdImageTarget: Target? = null

    // Child rows pass their events to emit, which forwards them to onEvent.
    val titleComponent = DetailActionRow(context = context, onEvent = { emit(it as ViewEvent) })
    val imagesComponent = StackedImageRow(context = context, onEvent = { emit(it as ViewEvent) })
    val emptyStateComponent = TextWidgetView(context = context)
    val buttonStripComponent = ButtonRowView(context = context, onEvent = { emit(it as ViewEvent) })
    val requestComponent = ListItemView(context = context, onEvent = { emit(it as ViewEvent) })

    init {
        buttonStripComponent.buttonText1 = resources.getString(R.string.repro)
        buttonStripComponent.buttonImage1 = R.drawable.ic_play
        buttonStripComponent.buttonEvent1 = UiEvent.FirstButtonClick
        // The second button starts hidden and is shown only by bind.
        buttonStripComponent.button2Visible = false
        buttonStripComponent.buttonText2 = resources.getString(R.string.button_text_button_alert2)
        buttonStripComponent.buttonImage2 = R.drawable.ic_list
        buttonStripComponent.buttonEvent2 = UiEvent.SecondButtonClick
        buttonStripComponent.buttonText3 = resources.getString(R.string.share_sm)
        buttonStripComponent.buttonImage3 = R.drawable.ic_circle_share
        buttonStripComponent.buttonEvent3 = UiEvent.ThirdButtonClick
        imagesComponent.clickEvent = UiEvent.ImagesClick
        // Placeholder title with a count of zero, used until bind sets the real total.
        titleComponent.title = resources.getQuantityString(
                R.plurals.analysis_tabTitle_close,
                0,
                0
            )
        requestComponent.primaryTextButtonText = resources.getString(R.string.settings_request_repro)
        requestComponent.clickEvent = UiEvent.RequestClick
        requestComponent.primaryTextButtonBackgroundRes = R.drawable.bg_rounded_button
        requestComponent.secondaryTextButtonText = resources.getString(R.string.settings_more)
        requestComponent.secondaryClickEvent = UiEvent.SecondaryClick
        requestComponent.title = resources.getString(R.string.not_now_badgette)
        emptyStateComponent.text = resources.getString(R.string.replay_empty)
        // Before any state is bound, only the title and loadingComponent are shown.
        showComponents(listOf(titleComponent, loadingComponent))
    }

    // Drops the references to all three targets. Unlike bind, it does not cancel their pending
    // requests.
    fun onReset() {
        firstImageTarget = null
        secondImageTarget = null
        thirdImageTarget = null
    }

    // Casts to SummaryState, so any other ViewState throws a ClassCastException.
    override fun bindViewState(state: ViewState) = bind(state as SummaryState)

    override fun componentsFor(state: ViewState): List<Component> = componentsFor(state as SummaryState)

    // Every row this widget can show, whether or not the current state uses it.
    override val allComponents: List<Component> get() = listOf(
        titleComponent,
        imagesComponent,
        emptyStateComponent,
        requestComponent,
        buttonStripComponent
    )

    fun bind(state: SummaryState) {
        titleComponent.title = resources.getQuantityString(
                R.plurals.analysis_tabTitle_close,
                state.total,
                state.total
            )
        titleComponent.detail = resources.getString(R.string.arrival_alert_group_subtitle, state.openCount)
        // Cancels earlier loads so a late image cannot land in a slot after a rebind.
        firstImageTarget?.let { imageLoader.cancelRequest(it) }
        secondImageTarget?.let { imageLoader.cancelRequest(it) }
        thirdImageTarget?.let { imageLoader.cancelRequest(it) }
        firstImageTarget = null
        secondImageTarget = null
        thirdImageTarget = null
        // Clears old images so none stay visible while the new ones load.
        imagesComponent.firstImageDrawable = null
        imagesComponent.secondImageDrawable = null
        imagesComponent.thirdImageDrawable = null
        // Only the first three URLs are used. With two URLs, the third slot stays null and no load
        // starts for it.
        state.imageUrls.getOrNull(0)?.let { url -> firstImageTarget = loadImageTarget(url) { imagesComponent.firstImageDrawable = it } }
        state.imageUrls.getOrNull(1)?.let { url -> secondImageTarget = loadImageTarget(url) { imagesComponent.secondImageDrawable = it } }
        state.imageUrls.getOrNull(2)?.let { url -> thirdImageTarget = loadImageTarget(url) { imagesComponent.thirdImageDrawable = it } }
        // The plural form is chosen by total. The arguments are the note, or a fallback string
        // from caQMZ7.fwH5g0 when note is null, and total minus one. For total 4, that count is 3.
        imagesComponent.title = resources.getQuantityString(
                R.plurals.past_incidents_images_header,
                state.total,
                state.note ?: caQMZ7.fwH5g0("j4Sjb"),
                state.total - 1
            )

        requestComponent.subtitle = resources.getString(R.string.restart_required_message, state.footer)
        // The second button appears only when the state is both expanded and has actions.
        buttonStripComponent.button2Visible = state.expanded && state.hasActions
    }

    // Rows are ordered as title, then request, then images or empty text, then buttons. For
    // example, total 0, a blank footer and hasActions true give title, emptyState, buttonStrip.
    fun componentsFor(state: SummaryState): List<Component> {
        val components = mutableListOf<Component>(titleComponent)
        // A footer that is empty or only whitespace leaves out the request row.
        if (!state.footer.isBlank()) {
            components.add(requestComponent)
        }
        if (state.total > 0) {
            components.add(imagesComponent)
        } else {
            components.add(emptyStateComponent)
        }
        if (state.hasActions) {
            components.add(buttonStripComponent)
        }
        return components
    }

    // The returned target must be kept referenced until the image has been delivered.
    private fun loadImageTarget(url: String, onLoaded: (Drawable?) -> Unit): Target {
        // All three callbacks end in onLoaded. A load failure and the loading placeholder both
        // show the broken-image drawable.
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                // A null bitmap passes a null drawable, which clears the slot.
                val drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
                onLoaded(drawable)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                onLoaded(ContextCompat.getDrawable(context, R.drawable.ic_image_broken))
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                onLoaded(ContextCompat.getDrawable(context, R.drawable.ic_image_broken))
            }
        }
        imageLoader.load(url).into(target)
        return target
    }

}
