/*
 * Shows a list of rows built from CardText items, each with a circular icon loaded by Picasso, or
 * an empty-state message when there are no items. bindState cancels and drops the previous image
 * requests before it builds new rows. createRow maps each item to a ListItemView and starts its
 * image load into an ImageRowTarget. That target is kept in imageTargets until the next bind or
 * onRelease.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.ui.rows.ExpandableListView
import app.ui.rows.ListItemView
import app.ui.rows.TextWidgetView
import app.util.CircleTransformation
import app.util.PicassoHolder
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewState
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ImageListWidget(context: Context) : ComponentWidget(context) {
  val listComponent = ExpandableListView(context)
  val emptyStateComponent = TextWidgetView(context).apply {
    text = resources.getString(R.string.no_status_list_items)
  }

  /**
   * Picasso holds Targets weakly. Keeping them here stops collection before the bitmap arrives,
   * until the next bind or onRelease.
   */
  val imageTargets: MutableList<Target> = ArrayList()
  /**
   * Built on first use, so binding only items without an image never creates it.
   */
  private val picasso by lazy { createPicasso(context) }
  private val imageLoader = CircleTransformation()

  init {
    showComponents(listOf(loadingComponent))
  }

  private fun createPicasso(context: Context): Picasso {
    val picassoHolder = PicassoHolder(context)
    return picassoHolder.picasso
  }

  override val allComponents: List<Component>
    get() = listOf(
      listComponent,
      emptyStateComponent
    )

  fun onRelease() {
    imageTargets.clear()
  }

  private fun createRow(item: CardText): Component {
    val row = ListItemView(context).apply {
      disclosure = true
      // The header value becomes the URL click target, description becomes the title and footer
      // becomes the subtitle.
      clickEvent = ActionTarget.UrlTarget(item.header)
      title = item.description
      subtitle = item.footer
    }

    val imageUrl = item.subtitle
    // A null subtitle means there is no image, so the row gets the error icon and no request is
    // made.
    if (imageUrl == null) {
      row.iconRes = R.drawable.ic_error_24
    } else {
      val target = ImageRowTarget(row)
      imageTargets.add(target)

      picasso.load(imageUrl).transform(imageLoader).into(target)
    }

    return row
  }

  override fun bindViewState(viewState: ViewState) = bindState(viewState as ItemListState)

  fun bindState(viewState: ItemListState) {
    // Cancel before clearing so Picasso stops delivering old bitmaps into rows that are being
    // replaced.
    imageTargets.forEach { picasso.cancelRequest(it) }
    imageTargets.clear()
    // Every item must be a CardText, or the cast throws.
    val rows = viewState.items.map { createRow(it as CardText) }
    listComponent.components = rows
  }

  override fun componentsFor(viewState: ViewState): List<Component> = selectComponents(viewState as ItemListState)

  fun selectComponents(viewState: ItemListState): List<Component> {
    return when {
      viewState.items.isEmpty() -> listOf(emptyStateComponent)
      else -> listOf(listComponent)
    }
  }

  // region: ImageRowTarget

  private class ImageRowTarget(private val row: ListItemView) : Target {
    /**
     * A null bitmap gives a null drawable, which is passed to setIcon unchanged.
     */
    override fun onBitmapLoaded(item: Bitmap?, from: Picasso.LoadedFrom?) {
      val drawable = item?.let {
        BitmapDrawable(row.context.resources, it)
      }
      row.setIcon(drawable)
    }

    override fun onPrepareLoad(errorDrawable: Drawable?) {
      row.iconRes = R.drawable.ic_error_24
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
      row.iconRes = R.drawable.ic_error_24
    }
  }

  // endregion
}
