/*
 * Shows a pager-like list of up to two cards, one for each non-empty ItemsState, where each card
 * is its own IncidentRecyclerView. setCards replaces the card list and redraws all of it, and each
 * CardViewHolder then passes its ItemsState on to the inner list. A ScrollTopListener is attached
 * to every inner list. On each scroll it reports a flag to the callback, computed from that list's
 * layout manager.
 */
package app.incidents.ui2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ItemsState

class IncidentCardAdapter(
  private val cardHost: LayoutCallback,
  private val callback: (Boolean) -> Unit
) : RecyclerView.Adapter<IncidentCardAdapter.CardViewHolder>() {

  /**
   * Holds zero to two entries, in the order triggered then assigned.
   */
  private var cards: List<ItemsState> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
    val context = parent.context
    val recyclerView = IncidentRecyclerView(context)
    recyclerView.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Layout params are assigned again after onLayoutChanged, so the card fills its parent
    // whatever the host did to them in the callback.
    cardHost.onLayoutChanged(recyclerView)
    recyclerView.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    recyclerView.l(ScrollTopListener(recyclerView, this))
    return CardViewHolder(recyclerView)
  }

  override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
    bindViewHolder(holder, position)
  }

  private fun bindViewHolder(holder: CardViewHolder, index: Int) {
    holder.bind(cards[index])
  }

  override fun getItemCount(): Int {
    return cards.size
  }

  /**
   * When both states are empty the adapter shows nothing. No diff is computed, so
   * notifyDataSetChanged rebinds every holder.
   */
  fun setCards(
    triggered: ItemsState,
    assigned: ItemsState
  ) {
    // Cards without content are left out.
    cards = listOf(triggered, assigned).filterNot {
      it.isEmpty()
    }
    notifyDataSetChanged()
  }

  class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val recyclerView = view as IncidentRecyclerView

    fun bind(state: ItemsState) {
      recyclerView.bindCard(state)
    }
  }

  class ScrollTopListener(
    private val recyclerView: IncidentRecyclerView,
    private val adapter: IncidentCardAdapter
  ) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      // The cast relies on the LinearLayoutManager that IncidentRecyclerView installs in its init;
      // any other manager would throw ClassCastException. The callback fires on every scroll
      // event, including when the flag has not changed.
      val isAtTop = (this.recyclerView.layoutManager as LinearLayoutManager).e2() == 0
      adapter.callback(isAtTop)
    }
  }

  interface LayoutCallback {
    fun onLayoutChanged(view: RecyclerView)
  }
}
