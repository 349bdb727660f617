package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

/**
 * Click events the summary widget's rows emit, one for each button, the image row, and the request
 * row's two actions.
 */
sealed class UiEvent : ViewEvent() {
    object FirstButtonClick : UiEvent()
    object SecondButtonClick : UiEvent()
    object ThirdButtonClick : UiEvent()
    object ImagesClick : UiEvent()
    object RequestClick : UiEvent()
    object SecondaryClick : UiEvent()
}
