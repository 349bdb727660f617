/*
 * Supplies the view for the item at a given adapter position in a RecyclerView.
 */
package app.recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewSupplier {
  View obtainView(RecyclerView parent, int position);
}
