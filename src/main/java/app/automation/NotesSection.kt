/*
 * Builds a notes section from fixed rows: a title, the latest note, a post button, a view-all row
 * and empty-state rows. The init block sets their labels and click events once, then shows only
 * the title and the inherited loading row. When a LogEntryState is bound, bindLatestNote fills the
 * title's note count and the note text. visibleComponentsFor then picks rows from the count and
 * the expanded flag. Each row's callback forwards its event through emit as a NotesAction, and
 * links inside the note text become LinkClickAction events.
 */
package app.automation

import com.evmelin.android.R
import android.content.Context
import app.strings.TextDecoder
import app.ui.rows.DetailActionRow
import app.ui.rows.ExpandableTextView
import app.ui.rows.IconRow
import app.ui.rows.TextWidgetView
import app.util.linkifyUrls
import app.util.formatDateAtTime
import com.evmelin.android.ui.widgetlib.Component
import com.evmelin.android.ui.widgetlib.ComponentWidget
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.android.ui.widgetlib.ViewState

/**
 * Notes section: shows the latest note, with buttons to post a new note or
 * view all notes.
 */
class NotesSection(
    context: Context,
    eventEventListener: (ViewEvent) -> Unit,
) : ComponentWidget(context, eventEventListener) {

    /**
     * Every row callback casts its event to NotesAction before forwarding it, so a row that
     * reports any other event type throws ClassCastException here.
     */
    val titleComponent = DetailActionRow(context) {
        emit(it as NotesAction)
    }

    val latestNoteComponent = ExpandableTextView(context, null, 0, {
        emit(it as NotesAction)
    })

    /**
     * Passed as the link callback in bindLatestNote, so a tap on a URL in the note text emits
     * LinkClickAction carrying the link text.
     */
    private fun emitLinkClick(text: String) {
        emit(NotesAction.LinkClickAction(text))
    }

    val emptyStateComponent = TextWidgetView(context)
    val viewAllButtonComponent = IconRow(context) {
        emit(it as NotesAction)
    }
    val postButtonComponent = DetailActionRow(context) {
        emit(it as NotesAction)
    }
    val emptyStatePostButtonComponent = IconRow(context) {
        emit(it as NotesAction)
    }

    /**
     * Both post rows send PostNoteAction, so the collapsed post button and the empty-state plus
     * icon lead to the same handling.
     */
    init {
        titleComponent.title = resources.getString(R.string.notes)
        emptyStateComponent.text = resources.getString(R.string.notes_empty_state)
        viewAllButtonComponent.title = resources.getString(R.string.x_notes)
        viewAllButtonComponent.buttonRes = R.drawable.drillin_disclosure_24dp
        viewAllButtonComponent.clickEvent = NotesAction.ViewAllAction
        postButtonComponent.title = resources.getString(R.string.add_a_new_note)
        postButtonComponent.buttonText = resources.getString(R.string.post_a_new_note_button_text)
        postButtonComponent.clickEvent = NotesAction.PostNoteAction
        emptyStatePostButtonComponent.title =
            resources.getString(R.string.to_add_a_note_tap_the_plus_icon)
        emptyStatePostButtonComponent.buttonRes = R.drawable.create_32dp
        emptyStatePostButtonComponent.clickEvent = NotesAction.PostNoteAction

        // Until a state is bound, the section shows only the title and the loading row that
        // ComponentWidget provides.
        showComponents(
            listOf(
                titleComponent,
                loadingComponent,
            )
        )
    }

    override val allComponents: List<Component> get() = listOf(
        titleComponent,
        latestNoteComponent,
        postButtonComponent,
        viewAllButtonComponent,
        emptyStateComponent,
        emptyStatePostButtonComponent,
    )

    /**
     * The cast means any ViewState other than LogEntryState throws ClassCastException.
     */
    override fun bindViewState(state: ViewState) {
        bindLatestNote(state as LogEntryState)
    }

    override fun componentsFor(state: ViewState): List<Component> =
        visibleComponentsFor(state = state as LogEntryState)

    /**
     * Narrows the inherited emit to NotesAction, so the row callbacks can forward only notes
     * events.
     */
    internal fun emit(event: NotesAction) = super.emit(event)

    /**
     * When logEntry is null, nothing is updated, so the title count and note text keep whatever
     * was bound before. With count 3, the plural resource is picked for 3 and also given 3 as its
     * format argument.
     */
    internal fun bindLatestNote(state: LogEntryState) {
        state.logEntry?.let { logEntry ->
            titleComponent.detail = resources.getQuantityString(R.plurals.notes, state.count, state.count)

            // The source starts as the decoded default. It is replaced by the channel map's value
            // under the decoded key only when the channel is a map holding that key.
            var source = TextDecoder.decode("j4SZY")
            val channelType = TextDecoder.decode("j4SZN")
            // With an agent, the template also names the agent's summary. Without one, the shorter
            // template gives only the source and the formatted creation time.
            val message = if (logEntry.agent != null) {
                source = (logEntry.channel as? Map<String, String>)?.let { it[channelType] } ?: source
                resources.getString(
                    R.string.on_x_source_user_name_wrote_y,
                    source,
                    logEntry.agent!!.summary,
                    logEntry.createdAt.formatDateAtTime(resources)
                )
            } else {
                source = (logEntry.channel as? Map<String, String>)?.let { it[channelType] } ?: source
                resources.getString(
                    R.string.on_x_source_wrote_y,
                    source,
                    logEntry.createdAt.formatDateAtTime(resources)
                )
            }

            // linkifyUrls turns URLs in the built message into links whose clicks go to
            // emitLinkClick.
            latestNoteComponent.message = message
                .let {
                    it.linkifyUrls(
                        true,
                        { link ->
                            emitLinkClick(link)
                        }
                    )
                }
        }
    }

    /**
     * The zero-count branches are checked before expanded, so with no notes the latest-note row
     * never shows. For example, count 0 and expanded gives title, empty text and plus-icon row.
     * Count 0 and collapsed gives title and empty text. Count 5 and expanded gives title, note,
     * post button and view-all. Count 5 and collapsed drops the post button.
     */
    internal fun visibleComponentsFor(state: LogEntryState): List<Component> {
        return when {
            state.count == 0 && state.expanded -> listOf(
                titleComponent,
                emptyStateComponent,
                emptyStatePostButtonComponent
            )
            state.count == 0 -> listOf(
                titleComponent,
                emptyStateComponent
            )
            state.expanded -> listOf(
                titleComponent,
                latestNoteComponent,
                postButtonComponent,
                viewAllButtonComponent,
            )
            else -> listOf(
                titleComponent,
                latestNoteComponent,
                viewAllButtonComponent,
            )
        }
    }
}
