package app.attribute

/**
 * The kind of value an attribute or form field holds, which decides how its text is parsed,
 * validated and shown (AttributeConverter, app/validation/FieldValidator, the editor).
 */
enum class BlockKind {
    BOOLEAN,
    DOUBLE,
    EMAIL,
    FREE_TEXT,
    IDENTIFIER,
    LABEL,
    LINK,
    LONG,
    LONG_TEXT,
    NULLABLE_TEXT,
    NUMBER,
    REFERENCE,
    SHORT_TEXT,
    TEXT,
}
