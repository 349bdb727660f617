/*
 * Crops images to a circle by drawing a disc that fills the square canvas ShapeTransformation
 * prepares, under its own cache key.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import app.strings.TextDecoder

class CircleTransformation : ShapeTransformation() {

    override fun key(): String = TextDecoder.decode("jQDTv")

    override fun drawShape(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint) {
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
    }
}
