package app.state7

/**
 * Supplies the code of the level currently selected.
 */
interface LevelSource {
    val levelCode: Int
}
