/*
 * Shows a card with a title row and up to two change events, or an empty-state text when neither
 * is present. Until a state arrives, the constructor shows only the title and the loading
 * component. For each state, componentsFor chooses the rows and bindViewState fills them with a
 * summary, a formatted timestamp, a click event and a vendor icon loaded through Picasso. Row
 * clicks are cast to ChangeClick and re-emitted.
 */
package app.automation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.TextWidgetView
import app.util.IncidentTextFormatter
import app.util.PicassoHolder
import app.util.SquareTransformation
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.ChangeEvent
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ChangeEventsPairView : ComponentWidget {
  /**
   * Picasso holds targets only weakly, so these fields keep each pending icon load reachable until
   * it finishes or j clears them.
   */
  var firstImageTarget: Target? = null
  var secondImageTarget: Target? = null
  private val imageTransform = SquareTransformation()
  private val picasso = PicassoHolder(context).picasso

  val titleComponent = DetailActionRow(context, onEvent = { emit(it as ChangeClick) }).apply {
    title = resources.getString(R.string.related_changes_title)
    buttonRes = R.drawable.plus_circle
    clickEvent = ChangeClick.ListTitleClick
  }
  val emptyStateComponent = TextWidgetView(context).apply {
    text = resources.getString(R.string.no_related_changes)
  }
  val firstEventComponent = CardItemView(
    context,
    onEvent = { emit(it as ChangeClick) }
  ).apply {
    buttonRes = R.drawable.chevron_right
  }
  val secondEventComponent = CardItemView(
    context,
    onEvent = { emit(it as ChangeClick) }
  ).apply {
    buttonRes = R.drawable.chevron_right
  }

  constructor(context: Context, eventReactor: (ViewEvent) -> Unit) : super(
    context,
    eventReactor
  ) {
    showComponents(listOf(titleComponent) + loadingComponent)
  }

  /**
   * Returns all four rows regardless of state, while componentsFor returns the subset to show.
   */
  override val allComponents: List<Component> get() {
    return listOf(titleComponent, firstEventComponent, secondEventComponent, emptyStateComponent)
  }

  /**
   * Drops both image targets, so Picasso's weakly held loads can be collected.
   */
  fun j() {
    firstImageTarget = null
    secondImageTarget = null
  }

  override fun bindViewState(viewState: ViewState) = q(viewState as EventPairState)

  /**
   * Only non-null events are bound. A null slot leaves that row's earlier contents in place, and u
   * then leaves that row out.
   */
  fun q(state: EventPairState) {
    state.first?.let {
      firstEventComponent.title = it.summary
      firstEventComponent.subtitle = IncidentTextFormatter.formatDateAndTimeAbbrev(context, it.timestamp)
      firstEventComponent.clickEvent = ChangeClick.ChangeEventClick(it)
      firstImageTarget = loadVendorIcon(it, firstEventComponent)
    }
    state.second?.let {
      secondEventComponent.title = it.summary
      secondEventComponent.subtitle = IncidentTextFormatter.formatDateAndTimeAbbrev(context, it.timestamp)
      secondEventComponent.clickEvent = ChangeClick.ChangeEventClick(it)
      secondImageTarget = loadVendorIcon(it, secondEventComponent)
    }
  }

  override fun componentsFor(viewState: ViewState): List<Component> = u(viewState as EventPairState)

  /**
   * Picks rows by which slots are filled. With both null, the empty text shows; with one null,
   * only the other event shows. For example, a null first and a set second gives the title plus
   * the second row.
   */
  fun u(state: EventPairState): List<Component> {
    return when {
      state.first == null && state.second == null -> listOf(titleComponent, emptyStateComponent)
      state.first == null -> listOf(titleComponent, secondEventComponent)
      state.second == null -> listOf(titleComponent, firstEventComponent)
      else -> listOf(titleComponent, firstEventComponent, secondEventComponent)
    }
  }

  // Uses the vendor thumbnail, falling back to its logo; shows a help icon when neither exists.
  private fun loadVendorIcon(event: ChangeEvent, view: CardItemView): Target? {
    // The thumbnail takes precedence, and the logo is used only when the thumbnail is null. A
    // missing integration or vendor also yields null.
    val url = event.integration?.vendor?.thumbnailUrl
      ?: event.integration?.vendor?.logoUrl

    return if (url == null) {
      view.iconRes = R.drawable.icon_circle_help
      null
    } else {
      view.setIconBackgroundColorRes(R.attr.listBackgroundLong, context)
      // The target is returned so the caller can keep a strong reference; otherwise Picasso could
      // drop it before the image arrives.
      val vendorIconTarget = IconLoadTarget(view)
      picasso.load(url)
        .transform(imageTransform)
        .into(vendorIconTarget)
      vendorIconTarget
    }
  }

  /**
   * Writes load progress into one row: the help icon while loading or on failure, and the loaded
   * bitmap wrapped as a drawable on success.
   */
  private inner class IconLoadTarget(private val view: CardItemView) : Target {

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
      view.iconRes = R.drawable.icon_circle_help
    }

    override fun onPrepareLoad(drawable: Drawable?) {
      view.iconRes = R.drawable.icon_circle_help
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
      // A null bitmap gives a null drawable, which is passed to setIcon as is.
      val drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
      view.setIcon(drawable)
    }
  }
}
