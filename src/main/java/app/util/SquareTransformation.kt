/*
 * Fills the whole canvas with the shader, so images come out as their centred square crop, under
 * their own cache key.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import app.strings.TextDecoder

class SquareTransformation : ShapeTransformation() {

    override fun key(): String = TextDecoder.decode("jQDq5")

    override fun drawShape(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
        canvas.drawRect(0f, 0f, size, size, paint)
    }
}
