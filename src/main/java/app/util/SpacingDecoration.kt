/*
 * Gives every item the same fixed offsets, which RecyclerView reserves around each child, whatever
 * the item's position; as a result the first and last items also get edge spacing.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies item offsets so list items get spacing on the sides chosen by [orientation] and
 * [reverse].
 */
class SpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    private val reverse: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Arguments to rect.set are left, top, right, bottom. With vertical 8 and horizontal 4, a
        // vertical list gets 4, 0, 4, 8, so the gap sits below each item, and reverse moves it
        // above. A horizontal list puts horizontal spacing on the left, or on the right when
        // reversed.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (reverse) {
                rect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0)
            } else {
                rect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
            }
        } else {
            if (reverse) {
                rect.set(0, verticalSpacing, horizontalSpacing, verticalSpacing)
            } else {
                rect.set(horizontalSpacing, verticalSpacing, 0, verticalSpacing)
            }
        }
    }

}
