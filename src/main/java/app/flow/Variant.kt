/*
 * Holds variants in a closed hierarchy: Level with three sizes, Mode with three settings, and a
 * standalone Default.
 */
package app.flow

sealed class Variant {
    sealed class Level : Variant() {
        data object Small : Level()
        data object Medium : Level()
        data object Large : Level()
    }
    data object Default : Variant()
    sealed class Mode : Variant() {
        data object Off : Mode()
        data object Low : Mode()
        data object High : Mode()
    }
}
