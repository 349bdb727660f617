/*
 * Wraps a NavController in a presenter whose refresh navigates to the destination that
 * BooleanDirections builds from false.
 */
package app.callbacks2

import androidx.navigation.NavController
import app.oncall2.BooleanDirections
import app.presenter3.ComponentPresenter

/**
 * refresh reaches the navigator through super.view, which the ComponentPresenter constructor
 * receives as stage.
 */
class DisableAction(stage: NavController) : ComponentPresenter(stage), Refreshable {

    override fun refresh() {
        super.view.navigate(BooleanDirections.create(false))
    }
}
