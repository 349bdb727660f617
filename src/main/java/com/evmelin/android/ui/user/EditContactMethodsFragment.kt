/*
 * Lists, adds and removes the contact methods of the User passed in the arguments. The list starts
 * as the user's loaded contact methods and then changes only through this screen's own calls. A
 * successful create appends the method the server returns, and a confirmed delete removes the
 * tapped row. buildContactMethod turns the form into an email, SMS or phone method, and invalid
 * input becomes a toast instead of a request. Requests run on the io scheduler, results are
 * handled on the main thread, and onDestroyView clears any still pending.
 */
package com.evmelin.android.ui.user

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.util.IncidentTextFormatter
import app.util.LogRouter
import app.util.PhoneNumberHelper
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

/**
 * Edits a user's contact methods (opened from the user screen's menu or its "no phone contact
 * method" warning): lists them, removes a tapped one after a confirmation and adds an email, phone
 * or SMS contact method through the user's contact method API. Without a user (opened before the
 * user screen loaded) nothing is listed and nothing can be added.
 */
class EditContactMethodsFragment : Fragment() {

    lateinit var apiProvider: ApiProvider

    lateinit var schedulers: SchedulerProvider

    private val disposables = CompositeDisposable()

    /**
     * The adapter's backing list: every change to it must be followed by the matching notify call
     * on adapter.
     */
    private val contactMethods = mutableListOf<ContactMethod>()

    /**
     * Read lazily from the arguments. When newInstance was given null this is null, and add and
     * remove then return before sending anything.
     */
    private val user: User? by lazy { arguments?.getSerializable(ARG_USER) as? User }

    private lateinit var adapter: ContactMethodAdapter

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps only the entries that are ContactMethod instances.
        contactMethods.addAll(user?.contactMethods.orEmpty().filterIsInstance<ContactMethod>())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_contact_methods, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ContactMethodAdapter()
        view.findViewById<RecyclerView>(R.id.contact_methods_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditContactMethodsFragment.adapter
        }
        val type = view.findViewById<RadioGroup>(R.id.contact_method_type)!!
        val label = view.findViewById<EditText>(R.id.contact_method_label)!!
        val address = view.findViewById<EditText>(R.id.contact_method_address)!!
        view.findViewById<Button>(R.id.contact_method_add)!!.apply {
            // A user without an id can't be sent a create request, so adding stays disabled.
            isEnabled = user?.id != null
            setOnClickListener {
                val contactMethod = buildContactMethod(type.checkedRadioButtonId, label.text.toString().trim(), address.text.toString().trim())
                if (contactMethod == null) {
                    Toast.makeText(context, R.string.contact_method_invalid, Toast.LENGTH_LONG).show()
                } else {
                    addContactMethod(contactMethod)
                    // The form is cleared as soon as the request is started, not when it succeeds.
                    label.text = null
                    address.text = null
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * The contact method the form describes: an email address, or a phone number of the device's
     * region (stored as its national number with the region's country code); null when the
     * address doesn't fit the chosen type.
     */
    private fun buildContactMethod(typeId: Int, label: String, address: String): ContactMethod? {
        // An empty label falls back to the address, so every new method has a name.
        val name = label.ifEmpty { address }
        if (typeId == R.id.contact_method_type_email) {
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) return null
            return EmailContactMethod.Builder().setLabel(name).setAddress(address).build()
        }
        // Phone and SMS numbers are read in the region of the device locale. A French locale, for
        // example, gives FR and country code 33. A locale without a country uses DEFAULT_REGION.
        val region = Locale.getDefault().country.ifEmpty { DEFAULT_REGION }
        // Any type id other than email reaches this point: SMS, phone, or -1 when no radio button
        // is checked.
        if (address.isEmpty() || !PhoneNumberHelper.isValidNumber(address, region)) return null
        val national = PhoneNumberHelper.formatAddress(address, region)
        val countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
        // Only the SMS button builds an SMS method. Phone and an unchecked group both build a
        // phone method.
        return if (typeId == R.id.contact_method_type_sms) {
            SmsContactMethod.Builder().setLabel(name).setAddress(national).setCountryCode(countryCode).build()
        } else {
            PhoneContactMethod.Builder().setLabel(name).setAddress(national).setCountryCode(countryCode).build()
        }
    }

    private fun addContactMethod(contactMethod: ContactMethod) {
        // Without a user id nothing is sent and no row is added.
        val userId = user?.id ?: return
        disposables.add(
            Observable.defer { apiProvider.get().createContactMethod(userId, ContactMethodWrapper.Builder().setContactMethod(contactMethod).build()) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ wrapper ->
                    contactMethods.add(wrapper.contactMethod ?: contactMethod)
                    // The new method was appended, so its position is the last index: size - 1.
                    adapter.notifyItemInserted(contactMethods.size - 1)
                }, ::onSaveFailed)
        )
    }

    private fun confirmRemove(contactMethod: ContactMethod) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.contact_method_remove, contactMethod.label ?: contactMethod.address))
            .setPositiveButton(R.string.editor_remove) { _, _ -> removeContactMethod(contactMethod) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun removeContactMethod(contactMethod: ContactMethod) {
        val userId = user?.id ?: return
        // A method without an id can't be addressed in the delete call, so nothing is sent.
        val id = contactMethod.id ?: return
        disposables.add(
            Completable.defer { apiProvider.get().deleteContactMethod(userId, id) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({
                    // The position is looked up when the delete completes, because the list may
                    // have changed meanwhile. If the method is already gone, indexOf gives -1 and
                    // nothing changes.
                    val position = contactMethods.indexOf(contactMethod)
                    if (position >= 0) {
                        contactMethods.removeAt(position)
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
     * Rows read contactMethods directly, and tapping a row asks whether to remove that method.
     */
    private inner class ContactMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_generic_content_two_lines, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contactMethod = contactMethods[position]
            holder.itemView.findViewById<TextView>(R.id.name)!!.text = contactMethod.label
            holder.itemView.findViewById<TextView>(R.id.description)!!.text =
                if (contactMethod is AbstractPhoneContactMethod) IncidentTextFormatter.formatContactPhoneNumber(contactMethod)
                else contactMethod.address
            holder.itemView.setOnClickListener { confirmRemove(contactMethod) }
        }

        override fun getItemCount(): Int = contactMethods.size
    }

    /** Told when a contact method row's add or remove animation has finished. */
    interface Listener {
        fun onFinished()
    }

    companion object {
        private const val ARG_USER = "user"
        /**
         * Used when the device locale has no country.
         */
        private const val DEFAULT_REGION = "US"

        /**
         * user may be null; it is stored as a Serializable and read back lazily by user.
         */
        @JvmStatic
        fun newInstance(user: User?): EditContactMethodsFragment = EditContactMethodsFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_USER, user) }
        }
    }
}
