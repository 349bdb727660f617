package app.callbacks2

import androidx.navigation.NavController as ApiRequestExecutor
import app.oncall2.BooleanDirections
import app.presenter3.ComponentPresenter

class DisableAction(stage: ApiRequestExecutor) : ComponentPresenter(stage), Refreshable {

    /**
     * Each refresh navigates with false as the boolean direction argument.
     */
    override fun refresh() {
        super.view.navigate(BooleanDirections.create(false))
    }
}
