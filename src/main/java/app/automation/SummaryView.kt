/*
 * Shows summary items as a titled card list and sends taps to the listener as SummaryEvent values.
 * Each state is handled in two steps: componentsFor chooses the title plus either the empty-state
 * text or the list, and bindViewState rebuilds the list's rows, one widget type per item kind.
 * Until a state is bound, the title and loading components are shown.
 */
package app.automation

import android.content.Context
import android.graphics.Typeface.ITALIC
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import app.strings.TextDecoder
import app.ui.rows.CardItemView
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableListView
import app.ui.rows.IconTitleView
import app.ui.rows.TextWidgetView
import app.util.PicassoHolder
import app.util.linkifyUrls
import app.util.makeClickable
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

class SummaryView(
		context: Context,
		listener: (ViewEvent) -> Unit
) : ComponentWidget(context, listener) {

	/**
	 * Built on first use, so a state with no image items never creates the Picasso instance.
	 */
	private val picasso by lazy { createPicasso(context) }

	private fun emitAction(s: String) {
		emit(SummaryEvent.LinkTapped(s))
	}

	/**
	 * Makes the link's text clickable; a tap emits LinkTapped carrying the link's URL, not its
	 * text.
	 */
	private fun linkSpan(link: SummaryItem.ListItem.Link) =
			link.text.makeClickable(link.url) { emitAction(it) }

	val titleComponent =
			DetailActionRow(context, onEvent = { emit(it as ViewEvent) }).apply {
				title = this@SummaryView.resources.getString(R.string.automation_details_sub_header)
			}

	val listComponent =
			ExpandableListView(context, onEvent = { emit(it as ViewEvent) }).apply {
				maxComponents = 3
			}

	val emptyStateComponent =
			TextWidgetView(context).apply { text = this@SummaryView.resources.getString(R.string.empty_state_message) }

	init {
		showComponents(listOf(titleComponent, loadingComponent))
	}

	private fun buildComponent(item: SummaryItem): Component {
		return when (item) {
			is SummaryItem.TextItem -> {
				CardItemView(context, onEvent = { emit(it as ViewEvent) }).apply {
					title = item.title
					// A blank body shows an italic placeholder built from the title
					subtitle = if (item.body.isBlank()) {
						// The title was set just above, so the placeholder is formatted with
						// item.title.
						val s = resources.getString(R.string.text_title_empty_text_placeholder_text, title)
						SpannableString(s).apply {
							setSpan(StyleSpan(ITALIC), 0, this.toString().length, SPAN_INCLUSIVE_EXCLUSIVE)
						}
					} else {
						// URLs found in the body become clickable and report their address as
						// LinkTapped.
						item.body.linkifyUrls(true) { emitTextLink(it) }
					}
				}
			}

			is SummaryItem.ImageItem -> {
				IconTitleView(context, onEvent = { emit(it as ViewEvent) }).apply {
					title = item.title
					// With a null link the row gets no click event.
					item.link?.let { clickEvent = SummaryEvent.LinkTapped(it) }
					// If loading the URL fails, the platform's presence_offline drawable is shown
					// instead.
					picasso
							.load(item.imageUrl)
							.error(android.R.drawable.presence_offline)
							.into(imageView)
				}
			}

			is SummaryItem.ListItem -> {
				CardItemView(context, onEvent = { emit(it as ViewEvent) }).apply {
					// Each link becomes a clickable span, and all are joined into one builder with
					// a decoded separator: links A and B give A, separator, B, and an empty list
					// gives an empty subtitle.
					item.items
							.toMutableList()
							.joinTo(buffer = SpannableStringBuilder(),
									separator = TextDecoder.decode("j4Su"))
								{ linkSpan(it) }
							.let {
								title = item.title
								subtitle = it
							}
				}
			}

			is SummaryItem.ButtonItem -> {
				CardItemView(context, onEvent = { emit(it as ViewEvent) }).apply {
					title = item.title
					subtitle = item.subtitle
					buttonRes = R.drawable.ic_keyboard_arrow_right
					// Tapping the row emits ButtonTapped rather than LinkTapped, carrying the
					// item's link.
					clickEvent = SummaryEvent.ButtonTapped(item.link)
				}
			}
		}
	}

	private fun emitTextLink(s: String) {
		emit(SummaryEvent.LinkTapped(s))
	}

	private fun createPicasso(context: Context) =
			PicassoHolder(context).picasso

	private fun emit(event: SummaryEvent) {
		super.emit(event)
	}

	fun render(state: SummaryState2) {
		// Builds a new component for every item on each render, replacing the previous list.
		listComponent.components = state.items.map(this::buildComponent)
	}

	fun visibleComponents(state: SummaryState2): List<Component> =
			if (state.items.isEmpty()) {
				listOf(titleComponent, emptyStateComponent)
			} else {
				listOf(titleComponent, listComponent)
			}

	/**
	 * Every component this view can show, whatever the current state.
	 */
	override val allComponents: List<Component> get() =
			listOf(titleComponent, emptyStateComponent, listComponent)

	override fun bindViewState(state: ViewState) {
		// The cast throws if any state other than SummaryState2 is passed.
		render(state as SummaryState2)
	}

	/**
	 * Unlike bindViewState, this only selects which components are visible and builds no rows.
	 */
	override fun componentsFor(state: ViewState): List<Component> {
		return visibleComponents(state as SummaryState2)
	}
}
