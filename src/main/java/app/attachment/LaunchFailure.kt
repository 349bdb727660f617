package app.attachment

import app.lifecycle.flow.Failure
import app.message.TextSource

/**
 * Why something launched for the user failed, as the text to show for it: an activity result that
 * could not be used (a missing answer, or the result code that came back instead), a page's answer
 * without a value it needs, or a link that no app could open.
 */
data class LaunchFailure(val text: TextSource) : Failure.ExceptionBase(null)
