/*
 * Builds the incident updates section and picks which of its rows to show from an
 * IncidentUpdatesState. bindState writes the message and the subscriber count text into their
 * rows. buildComponents then chooses between an empty layout and a message layout, depending on
 * whether the message is null or empty. Until state arrives, init shows only the title and the
 * loading component.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableTextView
import app.ui.rows.IconRow
import app.ui.rows.TextWidgetView
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

internal class IncidentUpdatesSection(context: Context, onEvent: (ViewEvent) -> Unit) :
  ComponentWidget(context, onEvent) {
  // Base components
  val titleComponent =
    DetailActionRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_title)
    }

  val lastUpdateTextViewComponent =
    ExpandableTextView(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = null
    }

  // Post Update components
  val postUpdateComponent =
    DetailActionRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_post_update_title)
      buttonText = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_post_update_button)
      // Emits the same DismissClick as the empty-state footer, so both "post update" entry points
      // lead to the same handler.
      clickEvent = IncidentUpdateAction.DismissClick
    }

  /**
   * Has no title at creation; bindState fills it in once a subscriber count is known.
   */
  val subscribersComponent =
    DetailActionRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      buttonText = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_subscribers_button)
      clickEvent = IncidentUpdateAction.SubscribersClick
    }

  val viewUpdatesFooterComponent =
    IconRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_view_updates)
      buttonRes = R.drawable.ic_chevron
      clickEvent = IncidentUpdateAction.ViewUpdatesClick
    }

  // Empty state components
  val emptyStateComponent = TextWidgetView(context = context).apply {
    text = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_empty)
  }

  val emptyStateFooterComponent =
    IconRow(context = context, onEvent = { emit(it as ViewEvent) }).apply {
      title = this@IncidentUpdatesSection.resources.getString(R.string.incident_updates_empty_button_title)
      buttonRes = R.drawable.ic_plus
      clickEvent = IncidentUpdateAction.DismissClick
    }

  init {
    showComponents(listOf(titleComponent, loadingComponent))
  }

  override val allComponents: List<Component>
    get() = listOf(
      titleComponent,
      lastUpdateTextViewComponent,
      postUpdateComponent,
      subscribersComponent,
      viewUpdatesFooterComponent,
      emptyStateComponent,
      emptyStateFooterComponent
    )

  override fun bindViewState(viewState: ViewState) = bindState(viewState as IncidentUpdatesState)

  fun bindState(state: IncidentUpdatesState) {
    lastUpdateTextViewComponent.message = state.message
    // When the count is null the title keeps its old text, but buildComponents leaves this row out
    // in that case.
    state.subscriberCount?.let {
      // The count is used both to pick the plural form and as the format argument, so 3 picks the
      // "other" form and fills in 3.
      subscribersComponent.title =
        resources.getQuantityString(R.plurals.incident_detail_subscriber_count, it, it)
    }
  }

  override fun componentsFor(viewState: ViewState): List<Component> = buildComponents(viewState as IncidentUpdatesState)

  fun buildComponents(state: IncidentUpdatesState): List<Component> =
    mutableListOf<Component>().apply {
      add(titleComponent)
      // Example: message "", count 2, postUpdate true gives title, empty text, subscribers and the
      // plus footer.
      if (state.message.isNullOrEmpty()) {
        add(emptyStateComponent)
        if (state.subscriberCount != null) {
          add(subscribersComponent)
        }
        if (state.postUpdate) {
          add(emptyStateFooterComponent)
        }
      } else {
        // Example: message "Fixed", count null, postUpdate false gives title, message text and the
        // "view updates" footer.
        add(lastUpdateTextViewComponent)
        if (state.postUpdate) {
          add(postUpdateComponent)
        }
        if (state.subscriberCount != null) {
          add(subscribersComponent)
        }
        // Unlike the empty layout, this footer is always added last whenever a message exists.
        add(viewUpdatesFooterComponent)
      }
    }
}
