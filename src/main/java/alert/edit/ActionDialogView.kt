package alert.edit

import androidx.fragment.app.DialogFragment
import app.flags.Options
import io.reactivex.Observable

/**
 * The incident/alert update dialogs that IncidentDialogFactory creates (AlertEditFragment, IncidentActionDialog): the
 * opener shows getLifecycleOwner() and reads the outcome of the update from actions().
 */
interface ActionDialogView {

    /** The dialog fragment to show. */
    fun getLifecycleOwner(): DialogFragment

    /** The outcome of each finished update: Options(success, message resource, whether it was an incident). */
    fun actions(): Observable<Options>
}
