/*
 * Shows a search box, an optional done button and a result list, all built in code without a
 * layout file. Each pause in typing of SEARCH_DELAY_MS starts an API user search for the text. The
 * result replaces users, which the list's adapter reads, while marked keeps the multi-select picks
 * across searches. Every pick goes through report. Injection in onAttach has to precede
 * onCreateView, whose search stream reads apiProvider and schedulers.
 */
package com.evmelin.android.ui.override

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.User
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Picks users of the account: a name search over the account's users. A tap on a user reports it
 * to the listener ([setUserSelectedListener]) and closes the picker; with multiple selection
 * (newInstance(true)) taps mark users and the done button reports the marked ones.
 */
class UserPickerFragment : Fragment() {

    /** Told the picked users (one, unless the picker allows multiple selection). */
    interface OnUserSelectedListener {
        fun onUsersSelected(users: List<User>)
    }

    @Inject
    lateinit var apiProvider: ApiProvider

    @Inject
    lateinit var schedulers: SchedulerProvider

    /**
     * Not kept across recreation: until it is set again, report still closes the picker but tells
     * no one.
     */
    private var listener: OnUserSelectedListener? = null

    private val disposables = CompositeDisposable()

    private val users = mutableListOf<User>()

    /**
     * A linked set keeps the order of marking, which is the order the done button reports;
     * membership follows User's equals.
     */
    private val marked = linkedSetOf<User>()

    private val multiSelect: Boolean
        get() = arguments?.getBoolean(ARG_MULTI_SELECT) ?: false

    fun setUserSelectedListener(listener: OnUserSelectedListener) {
        this.listener = listener
    }

    /**
     * Injected before super.onAttach, as Dagger's Android support expects, so the fields are set
     * before any later callback reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val search = EditText(context).apply { setHint(R.string.select_user) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = UserAdapter()
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
            val background = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)) {
                setBackgroundColor(background.data)
            }
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The done button reports the marked users even when none are marked, which passes an
            // empty list.
            if (multiSelect) {
                addView(Button(context).apply {
                    setText(R.string.user_picker_done)
                    setOnClickListener { report(marked.toList()) }
                })
            }
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        // textChanges emits the current text on subscription, so a search for the empty query runs
        // once the delay passes. switchMap drops an older request when a newer query arrives.
        // Errors are logged and turned into an empty result, because an error reaching the outer
        // stream would end it and stop all later searches.
        disposables.add(
            search.textChanges()
                .debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS, schedulers.computation())
                .map { it.toString() }
                .switchMap { query ->
                    Observable.defer { apiProvider.api().getUsers(query, emptyArray(), Include.none(), 0, PAGE_SIZE) }
                        .subscribeOn(schedulers.io())
                        .map { it.users.orEmpty() }
                        .doOnError(LogRouter::logApiError)
                        .onErrorReturnItem(emptyList())
                }
                .observeOn(schedulers.mainThread())
                .subscribe { found ->
                    users.clear()
                    // Marks are not cleared here, so users marked under an earlier query stay
                    // marked and are reported even when no longer listed.
                    users.addAll(found)
                    list.adapter?.notifyDataSetChanged()
                }
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose: a disposed CompositeDisposable disposes anything added
        // later, so a recreated view could not search again.
        disposables.clear()
    }

    private fun onUserTapped(user: User) {
        if (!multiSelect) {
            report(listOf(user))
        } else if (!marked.remove(user)) {
            marked.add(user)
        }
    }

    private fun report(picked: List<User>) {
        listener?.onUsersSelected(picked)
        // popBackStack pops the parent manager's top entry. It is skipped once the fragment is no
        // longer added, because parentFragmentManager would then throw.
        if (isAdded) parentFragmentManager.popBackStack()
    }

    private inner class UserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)?.text = user.name
            holder.itemView.findViewById<TextView>(android.R.id.text2)?.text = user.email
            holder.itemView.isActivated = user in marked
            holder.itemView.setOnClickListener {
                onUserTapped(user)
                // The position is read at click time, not captured at bind, since the row may have
                // moved since.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        override fun getItemCount(): Int = users.size
    }

    companion object {
        private const val ARG_MULTI_SELECT = "multiSelect"
        private const val PAGE_SIZE = 25
        private const val SEARCH_DELAY_MS = 300L

        fun newInstance(multiSelect: Boolean): UserPickerFragment = UserPickerFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_MULTI_SELECT, multiSelect) }
        }
    }
}
