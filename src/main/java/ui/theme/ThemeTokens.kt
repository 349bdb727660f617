package ui.theme

import state.FieldType
import state.StateHolder
import tokens.TokenValue

/**
 * Theme-derived tokens exposed via CompositionLocal.
 */
data class ThemeTokens(
    val colors: StateHolder = FieldType.from(TokenValue.defaultValue()),
    val typography: StateHolder = FieldType.from(TokenValue.defaultValue()),
    val shapes: StateHolder = FieldType.from(TokenValue.defaultValue()),
    val spacing: StateHolder = FieldType.from(TokenValue.defaultValue()),
    val elevation: StateHolder = FieldType.from(TokenValue.defaultValue())
)
