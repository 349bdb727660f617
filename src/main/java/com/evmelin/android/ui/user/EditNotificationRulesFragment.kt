/*
 * Lists, adds and removes the notification rules of the User passed in the arguments. When the
 * urgency ability is on, isEdited limits the rules to one urgency group. onCreate fills rules from
 * the user and sorts them by start delay. An add re-sorts the list and a remove drops the deleted
 * entry, each only after the server call succeeds and its result is handled on the main thread.
 * New rules take a contact method from a spinner whose positions match contactMethods.
 * onDestroyView clears any pending requests.
 */
package com.evmelin.android.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Edits a user's notification rules of one urgency (opened from the user screen's rule sections):
 * lists the rules in the order they fire, removes a tapped one after a confirmation and adds one
 * (after how many minutes which of the user's contact methods is notified) through the user's
 * notification rule API. With the urgency ability ([ARG_HAS_URGENCY_ABILITY]) the screen keeps to
 * [ARG_URGENCY] (low, or every other urgency as high, as the user screen groups them); without it
 * it edits all of the user's rules, and new ones are high-urgency.
 */
class EditNotificationRulesFragment : Fragment() {

    lateinit var apiProvider: ApiProvider

    lateinit var schedulers: SchedulerProvider

    private val disposables = CompositeDisposable()

    /**
     * The adapter's backing list, kept sorted by start delay, with a missing delay counted as 0.
     */
    private val rules = mutableListOf<NotificationRule>()

    private val user: User? by lazy { arguments?.getSerializable(ARG_USER) as? User }

    /**
     * Falls back to HIGH when the argument is missing or not an Urgency, as happens when
     * newInstance was given null.
     */
    private val urgency: Urgency by lazy { arguments?.getSerializable(ARG_URGENCY) as? Urgency ?: Urgency.HIGH }

    /**
     * getBoolean gives false for a missing key, and a missing Bundle also gives false.
     */
    private val hasUrgencyAbility: Boolean by lazy { arguments?.getBoolean(ARG_HAS_URGENCY_ABILITY) ?: false }

    /**
     * Spinner entries and row descriptions both index this list. Being lazy, it is built once and
     * keeps its order.
     */
    private val contactMethods: List<ContactMethod> by lazy {
        user?.contactMethods.orEmpty().filterIsInstance<ContactMethod>()
    }

    private lateinit var adapter: RuleAdapter

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rules.addAll(user?.notificationRules.orEmpty().filterIsInstance<NotificationRule>().filter(::isEdited))
        // sortBy is stable, so rules with equal delays keep the user's order.
        rules.sortBy { it.startDelayInMinutes ?: 0 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_notification_rules, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RuleAdapter()
        view.findViewById<RecyclerView>(R.id.notification_rules_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditNotificationRulesFragment.adapter
        }
        val delay = view.findViewById<EditText>(R.id.notification_rule_delay)!!
        val contactMethodChoice = view.findViewById<Spinner>(R.id.notification_rule_contact_method)!!
        contactMethodChoice.adapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_spinner_dropdown_item,
            contactMethods.map { "${it.label.orEmpty()} ${it.address.orEmpty()}".trim() }
        )
        view.findViewById<Button>(R.id.notification_rule_add)!!.apply {
            // Needs a user id to send the request and at least one contact method to pick from.
            isEnabled = user?.id != null && contactMethods.isNotEmpty()
            setOnClickListener {
                // getOrNull covers an empty spinner and no selection, where selectedItemPosition
                // is -1.
                val contactMethod = contactMethods.getOrNull(contactMethodChoice.selectedItemPosition)
                if (contactMethod != null) {
                    // An empty or non-numeric delay becomes 0 minutes: "15" gives 15, while "" or
                    // "abc" gives 0.
                    addRule(delay.text.toString().toIntOrNull() ?: 0, contactMethod)
                    delay.text = null
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /** Whether [rule] belongs on this screen: every rule without the urgency ability, else the rules of [urgency]. */
    private fun isEdited(rule: NotificationRule): Boolean {
        // Without the urgency ability every rule belongs here.
        if (!hasUrgencyAbility) return true
        val isLow = Urgency.fromString(rule.urgency) == Urgency.LOW
        // A LOW screen keeps only the rules that parse to LOW. Any other urgency keeps every rule
        // that doesn't parse to LOW, including rules whose urgency is unrecognised.
        return if (urgency == Urgency.LOW) isLow else !isLow
    }

    private fun addRule(delayInMinutes: Int, contactMethod: ContactMethod) {
        val userId = user?.id ?: return
        val rule = NotificationRule.Builder()
            .setContactMethod(contactMethod)
            .setStartDelayInMinutes(delayInMinutes)
            .setUrgency((if (hasUrgencyAbility) urgency else Urgency.HIGH).toString())
            .build()
        disposables.add(
            Observable.defer { apiProvider.get().createNotificationRule(userId, NotificationRuleWrapper.Builder().setNotificationRule(rule).build()) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ wrapper ->
                    rules.add(wrapper.notificationRule ?: rule)
                    // The new rule can land anywhere: delay 10 added to rules at 0 and 15 goes in
                    // the middle. That is why the whole list is re-sorted and refreshed instead of
                    // inserting one row.
                    rules.sortBy { it.startDelayInMinutes ?: 0 }
                    adapter.notifyDataSetChanged()
                }, ::onSaveFailed)
        )
    }

    private fun confirmRemove(rule: NotificationRule) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_rule_remove)
            .setPositiveButton(R.string.editor_remove) { _, _ -> removeRule(rule) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun removeRule(rule: NotificationRule) {
        val userId = user?.id ?: return
        // A rule without an id can't be addressed in the delete call, so nothing is sent.
        val id = rule.id ?: return
        disposables.add(
            Completable.defer { apiProvider.get().deleteNotificationRule(userId, id) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({
                    // The position is looked up when the delete completes. If the rule is already
                    // gone, indexOf gives -1 and nothing changes.
                    val position = rules.indexOf(rule)
                    if (position >= 0) {
                        rules.removeAt(position)
                        adapter.notifyItemRemoved(position)
                    }
                }, ::onSaveFailed)
        )
    }

    private fun onSaveFailed(error: Throwable) {
        LogRouter.logApiError(error)
        // Once the fragment is detached, context is null and only the log entry is made.
        context?.let { Toast.makeText(it, R.string.contact_method_save_failed, Toast.LENGTH_LONG).show() }
    }

    /**
     * Rows read rules directly, and tapping a row asks whether to remove that rule.
     */
    private inner class RuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_generic_content_two_lines, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rule = rules[position]
            // The rule names its contact method by reference: the user's loaded contact method
            // gives its label and address.
            val contactMethod = contactMethods.firstOrNull { it.id == rule.contactMethod?.id }
            holder.itemView.findViewById<TextView>(R.id.name)!!.text =
                getString(R.string.notification_rule_after, rule.startDelayInMinutes ?: 0)
            holder.itemView.findViewById<TextView>(R.id.description)!!.text =
                contactMethod?.let { "${it.label.orEmpty()} ${it.address.orEmpty()}".trim() } ?: rule.contactMethod?.summary
            holder.itemView.setOnClickListener { confirmRemove(rule) }
        }

        override fun getItemCount(): Int = rules.size
    }

    companion object {
        private const val ARG_USER = "user"
        private const val ARG_URGENCY = "urgency"
        private const val ARG_HAS_URGENCY_ABILITY = "hasUrgencyAbility"

        @JvmStatic
        fun newInstance(user: User?, urgency: Urgency?, hasUrgencyAbility: Boolean): EditNotificationRulesFragment =
            EditNotificationRulesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_USER, user)
                    // A null urgency is stored as null and read back as HIGH.
                    putSerializable(ARG_URGENCY, urgency)
                    putBoolean(ARG_HAS_URGENCY_ABILITY, hasUrgencyAbility)
                }
            }
    }
}
