/*
 * Shows the account's tags as a multiple-choice list, with the tags handed to newInstance already
 * ticked, and reports the whole current selection after every tick or untick. onCreate fills the
 * selected set from the arguments. onViewCreated then installs the click listener and loads every
 * page of tags off the main thread. The list gets its adapter and check marks only once all pages
 * have arrived. The click listener and the load callback share tags and selected, and ListView
 * positions index into tags.
 */
package com.evmelin.android.ui.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import api.ApiProvider
import app.links.EventRelay
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.android.core.events.TagsSelectedEvent
import com.evmelin.api.v2.resources.Tag
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The tag picker (AddResponderTabbedFragment's "filter by tags"): the account's tags as a list to
 * tick, starting from the tags passed to [newInstance]. Every change posts the ticked tags as a
 * [TagsSelectedEvent] on the app's event relay.
 */
class TagsFragment : Fragment() {

    lateinit var apiProvider: ApiProvider
    lateinit var eventRelay: EventRelay
    lateinit var schedulers: IncidentSources

    private val disposables = CompositeDisposable()
    private var tags: List<Tag> = emptyList()
    /**
     * The ticked tags, in the order they were added. Checks against list rows compare tags by id,
     * not by object.
     */
    private val selected = linkedSetOf<Tag>()

    companion object {
        private const val SELECTED_TAGS_KEY = "TagsFragment.SELECTED_TAGS"
        // The number of tags asked for per request, and also the step between the offsets of
        // successive pages.
        const val PAGE_SIZE = 100

        fun newInstance(selectedTags: ArrayList<Tag>): TagsFragment = TagsFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(SELECTED_TAGS_KEY, selectedTags) }
        }
    }

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        requireArguments().getParcelableArrayList<Tag>(SELECTED_TAGS_KEY)?.let { selected.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply { choiceMode = AbsListView.CHOICE_MODE_MULTIPLE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as ListView
        // Positions index into tags, which stays empty until the load completes. The list has no
        // adapter before then, so no row can be clicked.
        list.setOnItemClickListener { _, _, position, _ ->
            val tag = tags[position]
            if (list.isItemChecked(position)) selected.add(tag) else selected.removeAll { it.id == tag.id }
            // Posts a copy of the selection, so later ticks don't change an event that was already
            // sent.
            eventRelay.accept(TagsSelectedEvent(selected.toSet()))
        }
        // Cleared in onDestroyView, which drops a load still in flight together with its adapter
        // update.
        disposables.add(
            fetchTags(0)
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe({ all ->
                    tags = all
                    list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_multiple_choice,
                        tags.map { it.label ?: it.summary ?: it.id })
                    // Ticks every row whose tag id matches a selected tag, such as the tags passed
                    // in through newInstance.
                    tags.forEachIndexed { index, tag -> list.setItemChecked(index, selected.any { it.id == tag.id }) }
                }, LogRouter::logApiError)
        )
    }

    /**
     * Fetches the page at offset, and while the response reports more, fetches each following page
     * recursively and prepends the earlier pages. One list holding every tag is emitted: with 230
     * tags, offsets 0, 100 and 200 give 100 + 100 + 30 items in order. defer starts each request
     * only on subscription.
     */
    private fun fetchTags(offset: Int): Observable<List<Tag>> =
        Observable.defer { apiProvider.api().getTags("", offset, PAGE_SIZE, false) }
            .concatMap { wrapper ->
                val page = wrapper.tags.map { it as? Tag ?: Tag.Builder().setId(it.id).setLabel(it.summary).build() }
                if (!wrapper.more) Observable.just(page)
                else fetchTags(offset + PAGE_SIZE).map { page + it }
            }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
