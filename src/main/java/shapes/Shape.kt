package shapes

/**
 * The look of a call to action that ShapeFactory picks for an access Condition: a title string, a
 * description drawable and the id of its call-to-action view. SizedShape adds an icon.
 */
open class Shape(val title: Int, val description: Int, val cta: Int)

/**
 * ActionStyleMapper's name for Shape.
 */
typealias ActionShape = Shape
