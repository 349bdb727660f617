/*
 * Implements Picasso's Transformation: crops the source to its centred square, then paints that
 * square through a shader onto a new bitmap. The outline comes from the subclass's drawShape.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

abstract class ShapeTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // For a 300x200 source, size is 200, x is 50 and y is 0.
        val size = Math.min(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        // read before the source may be recycled below
        val config = source.config
        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may return the source itself, and recycling it would then destroy the
        // bitmap still being used.
        if (squaredBitmap != source) {
            source.recycle()
        }

        // config can be null, so ARGB_8888 is used as the fallback.
        val bitmap = Bitmap.createBitmap(size, size, config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        // x and y are offsets within the source, not canvas positions.
        drawShape(canvas, x.toFloat(), y.toFloat(), size.toFloat(), paint)

        squaredBitmap.recycle()
        return bitmap
    }

    abstract fun drawShape(canvas: Canvas, x: Float, y: Float, size: Float, paint: Paint)
}
