/*
 * Presenter that turns text and enabled signals into ViewAction navigations on its inherited view.
 */
package app.presenter

import app.actions.ViewAction
import androidx.navigation.NavController
import app.presenter3.ComponentPresenter

class ScheduleViewPresenter(
  api: NavController
) : ViewContract, ComponentPresenter(api) {

  override fun emitText(text: String) = view.navigate(ViewAction.text(text))

  override fun emitEnabled() = view.navigate(ViewAction.enabled(true))
}
