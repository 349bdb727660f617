/*
 * Extends a list fragment with tag filtering. A companion builder stores two string arrays in the
 * arguments, and a fragment-result listener receives a set of selected tags, rebuilds their labels
 * and requests the first page again. The options menu shows a filter action with a count badge
 * while actionModeState is active, and clicking it passes the selection to applySelectedTags.
 * Clearing the search text resets the query and refreshes.
 */
package ui.tags

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import app.escalation2.EscalationPolicyListFragment
import app.strings.TextDecoder
import app.util.Analytics
import com.evmelin.api.v2.resources.Tag
import com.evmelin.android.R

class TagFilterFragment : EscalationPolicyListFragment() {

  companion object {
    @JvmStatic
    fun newInstance(eventTag: Array<String>?, eventSource: Array<String>?): TagFilterFragment {
      val fragment = TagFilterFragment()
      val args = Bundle()
      // Either array may be null and is stored as-is.
      args.putStringArray(TextDecoder.decode("jOjH"), eventTag)
      args.putStringArray(TextDecoder.decode("jOjt"), eventSource)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Passes a new list copied from the set, not the set itself.
   */
  private val onFilterClicked: (View) -> Unit = { view ->
    Analytics.track(TextDecoder.decode("jOjh"))
    applySelectedTags.apply(ArrayList(selectedTags))
  }

  /**
   * A missing payload or one that is not a HashSet leaves the current selection untouched.
   */
  private val onTagsResult = { requestKey: String, bundle: Bundle ->
    val tags = bundle.getSerializable(TextDecoder.decode("jOjq")) as? HashSet<Tag>
    if (tags != null) {
      this.selectedTags = tags
      // Labels are rebuilt from the new set, so three received tags give a badge count of 3.
      this.tagLabels.clear()
      this.selectedTags.forEach { tag -> tagLabels.add(tag.label) }
      // Pushes page 0 so paging starts again under the new filter.
      pageRequests.onNext(0)
    }
  }

  override fun registerTagListener() {
    if (isAdded) {
      // Inside run, this is the parent fragment, so it becomes the lifecycle owner and results are
      // delivered only while it is at least started.
      parentFragment?.run {
        parentFragmentManager
            .setFragmentResultListener(TextDecoder.decode("jOjL"), this, onTagsResult)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.alert_tags_filter_menu, menu)
    val menuItem = menu.findItem(R.id.action_filter)
    val actionLayout = menuItem.actionView
    if (actionLayout != null) {
      val tagsCountTextView = actionLayout.findViewById<TextView>(R.id.tags_count)
      if (actionModeState.isActive() && tagLabels.isNotEmpty()) {
        tagsCountTextView.visibility = View.VISIBLE
        tagsCountTextView.text = tagLabels.size.toString()
      } else {
        tagsCountTextView.findViewById<View>(R.id.tags_count).visibility = View.GONE
      }
      actionLayout.setOnClickListener(onFilterClicked)
    }
    // The item is hidden outside action mode, matching the badge rule above.
    menuItem.isVisible = actionModeState.isActive()
  }

  override fun onQueryTextChange(newText: String): Boolean {
    // Only an emptied query clears the search; returning false leaves the SearchView's default
    // handling in place.
    if (newText.isEmpty()) {
      newSearchQuery = null
      refresh()
    }
    return false
  }

}
