/*
 * Draws a staged incident form from a Snapshot, where the snapshot's state decides whether
 * nothing, a header, or a list of per-item fields is shown. Each item's edits are passed up
 * through callbacks that carry that item's key, so the only state this code remembers is the
 * scroll position. Any Batch state also gets a bottom button that calls onBack once the state is
 * ready. A Partial batch also raises the discard dialog built by showHeader, ahead of its fields.
 */
package app.incidents6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.R
import app.attribute.BlockKind
import app.dialog.ShowMessageDialog
import app.theme2.PrimaryStyle
import app.incident.mapper.Outcome
import app.picker2.ToggleCard as Content
import app.picker2.DateTimeField as DateTimePicker
import app.picker2.PlaceholderText
import app.picker2.SearchTextField
import app.picker2.SelectionSummary
import app.picker2.SettingsItem as SwitchableCard
import app.textfield.FieldOption
import app.textfield.textWithPropsField
import app.ui.card.SectionHeader
import app.ui.widgets.drawRippleIcon
import incident.stage.Outcome as StageOutcome
import incident.stage.Snapshot
import java.time.Instant
import java.time.ZoneId

/**
 * Shows the discard dialog with the stage_discard strings. onConfirm is wired to the confirm
 * button and onDismiss to the keep/dismiss path.
 */
@Composable fun showHeader(onConfirm:()->Unit,onDismiss:()->Unit){ShowMessageDialog(stringResource(R.string.stage_discard_title),stringResource(R.string.stage_discard_message),stringResource(R.string.stage_discard_confirm),PrimaryStyle,onConfirm,stringResource(R.string.stage_discard_keep),onDismiss=onDismiss)}
/**
 * All callbacks default to no-ops, so callers wire only the ones they need. Each check callback
 * gets the item's meta.meta.key first: checkPair adds one value, checkTriple adds two,
 * checkInstant adds a nullable Instant, and checkString sends the key alone.
 */
@Composable
fun renderForm(
    field: Snapshot, checkPair:(String,String)->Unit={_,_->}, checkTriple:(String,String,String)->Unit={_,_,_->},
    checkInstant:(String,Instant?)->Unit={_,_->},
    checkString:(String)->Unit={_->},
    onBack:()->Unit ={},
    onSelectAll:()->Unit ={},
    onDismiss:()->Unit={}, onReset:()->Unit={},onCancel:()->Unit={},
    onRemove:()->Unit={},
    zone:ZoneId=ZoneId.systemDefault(),
    labelRes:Int= R.string.picker_sheet_subtitle
){
    // Form area
    Surface( modifier= Modifier .fillMaxWidth() ) {
        // The whole form sits inside drawRippleIcon, which gets field.active as its enabled flag
        // and onSelectAll as its click.
        drawRippleIcon(enabled=field.active, onClick=onSelectAll) {
            // Read once into a local val, so the when branches below can smart-cast it and the
            // Button check sees the same value.
            val state = field.state
            Box( modifier=Modifier.fillMaxWidth() ) {
            // Applied only to the Column, not to the Button, and the bottom inset uses a different
            // dimension from the top.
            val base =Modifier .fillMaxWidth() .padding(
                start=dimensionResource(R.dimen.spacing_00b8), top=dimensionResource(R.dimen.spacing_0074), end=dimensionResource(R.dimen.spacing_00b8), bottom=dimensionResource(R.dimen.spacing_0053) )
                // Remembered so the scroll position survives recomposition. Its isScrollInProgress
                // is observed state, so composition runs again when scrolling starts or stops.
                val scrollState=rememberScrollState()
                // The keyboard controller can be null, hence the safe call when hiding.
                val keyboard = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // Hide the keyboard and drop focus while the form is scrolled
                if(scrollState.isScrollInProgress){
                    // This runs during composition, so it fires on each recomposition while a
                    // scroll is in progress, not once per gesture.
                    keyboard?.hide(); focusManager.clearFocus()
                }
                // Content is top-aligned and centred horizontally inside a vertically scrolling
                // column.
                Column( modifier=base .verticalScroll(scrollState),
                    verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.CenterHorizontally){
                    // Batch.Flagged and Batch.Partial are subtypes of Batch, so their branches
                    // must stay above the general Batch branch. Batch.Flagged shows only a header,
                    // never the fields.
                    when(state){
                        is StageOutcome.Empty->{}
                        is StageOutcome.Single->SectionHeader(title=state.value.formatComposable())
                        is StageOutcome.Batch.Flagged->SectionHeader(title=state.value.formatComposable())
                        // Show all meta's
                        is StageOutcome.Batch-> {
                            // The dialog is composed as part of the form for as long as the state
                            // stays Partial. Confirm maps to onCancel and keep maps to onRemove.
                            if( state is StageOutcome.Batch.Partial)showHeader(onCancel,onRemove)
                            // Items are drawn in list order, one composable per item. An empty
                            // list shows only the bottom button.
                            for (meta in state.items){
                                // ErrorOutcome items get a standalone text field, while every
                                // other item type is wrapped in a SwitchableCard whose checked
                                // state mirrors meta.meta.enabled.
                                when(meta){
                                    is Outcome.ErrorOutcome->textWithPropsField(
                                        code=meta.code, enabled=meta.meta.enabled, isError=meta.meta.error!=null, message=meta.meta.error?.formatComposable(),
                                        onValueChange={first, second -> checkTriple(meta.meta.key, first, second)},
                                        reason=(meta.reason as? Outcome.ErrorOutcome.Reason.Flagged)?.let {
                                        // The as? cast gives null for any reason other than
                                        // Flagged, so the field falls back to FieldOption.Empty.
                                        // For example, Flagged(value=true) gives a checked option
                                        // that calls checkString(key).
                                        FieldOption.Option(checked= it.value, onClick={checkString(meta.meta.key)})}
                                            ?: FieldOption.Empty
                                    )
                                    else->SwitchableCard ( title=meta.meta.title, subtitle = meta.label,
                                        enabled=true, checked=meta.meta.enabled ) {
                                        // Picks the card body by subtype, and unmatched types
                                        // leave the card empty. Bodies are always enabled,
                                        // whatever the card's checked state. The time picker sends
                                        // its date taps to onDismiss and its time taps to onReset.
                                        // ListOutcome joins its items with the default ", "
                                        // separator, so ["a","b"] shows "a, b". A null FlagOutcome
                                        // flag is drawn as unchecked.
                                        when (meta) {
                                            is Outcome.TimeOutcome -> DateTimePicker(
                                                instant = meta.timestamp,
                                                showClear = true,
                                                onChange = {checkInstant(meta.meta.key, it) },
                                                zone = zone,
                                                onDateClick= onDismiss,
                                                onTimeClick= onReset
                                            )
                                            is Outcome.CodeOutcome -> SearchTextField(
                                                value = meta.title,
                                                onValueChange = {checkPair(meta.meta.key, it)},
                                                supportingText = meta.meta.error?.formatComposable(),
                                                enabled = true,
                                                keyboardOptions = when (meta.kind) {
                                                    // TEXT, NUMBER and EMAIL choose matching keyboard
                                                    // types, and any other kind falls back to
                                                    // KeyboardOptions.Default.
                                                    BlockKind.TEXT -> KeyboardOptions(keyboardType= KeyboardType.Text)
                                                    BlockKind.NUMBER -> KeyboardOptions(keyboardType= KeyboardType.Number)
                                                    BlockKind.EMAIL -> KeyboardOptions(keyboardType= KeyboardType.Email)
                                                    else -> KeyboardOptions.Default
                                                })
                                            is Outcome.TextOutcome ->PlaceholderText(meta.text,true, { checkString(meta.meta.key) })
                                            is Outcome.ListOutcome->PlaceholderText(meta.items.joinToString(),true, { checkString(meta.meta.key) })
                                            is Outcome.ItemsOutcome->SelectionSummary(selected=meta.items,enabled=true,onClick= { checkString(meta.meta.key) })
                                            is Outcome.FlagOutcome->Content(checked=meta.flag?:false,enabled=true,onClick={ checkString(meta.meta.key) })
                                            else->{}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The button sits in the Box rather than the Column, so it is drawn over the
                // scrolling content at the bottom. It appears for every Batch state, including
                // Flagged and Partial, and is enabled only while isReady holds.
                if(state is StageOutcome.Batch) Button(onBack, Modifier .fillMaxWidth() .padding(dimensionResource(R.dimen.spacing_0074)) .align(Alignment.BottomCenter),enabled=state.isReady) {
                    // The label comes from labelRes, which defaults to picker_sheet_subtitle but
                    // can be replaced by any string resource.
                    Text(stringResource(labelRes)) }

            }
        }
    }
}
