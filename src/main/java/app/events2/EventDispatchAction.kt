/*
 * Routes each result variant to the view model: success sets COMPLETED status, while failure and
 * cancellation call their own handlers.
 */
package app.events2

suspend fun handleResult(result: Screen.ResultScreen, vm: HomeViewModel) {
    when (result) {
        is Screen.ResultScreen.SuccessResult -> vm.setStatus(Screen.Status.COMPLETED)

        is Screen.ResultScreen.FailureResult -> vm.handleFailure()

        is Screen.ResultScreen.CancelledResult -> vm.handleCancellation()
    }
}
