/*
 * Produces a Shape for a given Condition.
 */
package shapes;

import app.access.Condition;

public interface ShapeFactory {

    Shape createShape(Condition condition);
}
