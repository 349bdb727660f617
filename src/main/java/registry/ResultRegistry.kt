package registry

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens documents and pages for a result through the Activity Result API: [register] makes the
 * launcher of a screen (before it is started), [attach] opens a [Uri] through it.
 */
class ResultRegistry {

    /**
     * Opens [uri] for a result, with [text] as the title of what is opened.
     */
    fun attach(launcher: ActivityResultLauncher<Intent>, uri: Uri, text: String) {
        launcher.launch(Intent(Intent.ACTION_VIEW, uri).putExtra(Intent.EXTRA_TITLE, text))
    }

    /** Each call builds a new registry; nothing is kept between calls. */
    class Factory {
        fun create(): ResultRegistry = ResultRegistry()
    }

    companion object {
        /**
         * Registers [caller] for activity results: each result ([ActivityResult]: its code and data)
         * goes to [callback].
         */
        fun register(
            caller: ActivityResultCaller,
            callback: (ActivityResult) -> Unit,
        ): ActivityResultLauncher<Intent> =
            caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }
    }
}
