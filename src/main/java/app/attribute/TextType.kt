package app.attribute

/**
 * How a Block.TextBlock's text came about: which kind of attribute value BlockMapper read it from.
 */
enum class TextType {
    TEXT,
    TITLE,
    NUMBER,
    DOUBLE,
    URL
}
