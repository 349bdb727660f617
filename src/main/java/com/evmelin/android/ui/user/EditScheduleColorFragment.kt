/*
 * Edits the colour name stored on the User from the arguments and previews it live. Each change to
 * the name field repaints the swatch with the colour StatusColorMapper derives from the text.
 * Saving sends a User holding only the id and the new colour. On success it shows a toast and pops
 * the back stack; on failure it logs the error and shows a toast. onDestroyView clears a request
 * still in flight.
 */
package com.evmelin.android.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import calendar.view.StatusColorMapper
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.UserWrapper
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Edits the colour a user's shifts are drawn in on schedules (the user's color, as the API keeps
 * it; opened from the user screen's menu): shows the colour's name and a swatch of it, as the
 * schedule calendars draw it (StatusColorMapper), and saves a new one through the user API.
 */
class EditScheduleColorFragment : Fragment() {

    @Inject
    lateinit var apiProvider: ApiProvider

    @Inject
    lateinit var schedulers: SchedulerProvider

    private val disposables = CompositeDisposable()

    private val user: User? by lazy { arguments?.getSerializable(ARG_USER) as? User }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_schedule_color, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorMapper = StatusColorMapper(view.context)
        val swatch = view.findViewById<View>(R.id.schedule_color_swatch)!!
        val name = view.findViewById<EditText>(R.id.schedule_color_name)!!
        // The listener is attached before setText, so filling in the stored colour also repaints
        // the swatch through it.
        name.doAfterTextChanged { swatch.setBackgroundColor(colorMapper.getPrimaryColor(it?.toString())) }
        name.setText(user?.color)
        // Also paints the swatch for the stored colour directly, which covers a null colour.
        swatch.setBackgroundColor(colorMapper.getPrimaryColor(user?.color))
        view.findViewById<Button>(R.id.schedule_color_save)!!.apply {
            // The update is addressed by user id, so saving stays disabled without one.
            isEnabled = user?.id != null
            // Surrounding whitespace is trimmed before saving, so " blue " is saved as "blue".
            setOnClickListener { saveColor(name.text.toString().trim()) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    private fun saveColor(color: String) {
        val userId = user?.id ?: return
        // The User sent carries only the id and the new colour.
        val changed = User.Builder().setId(userId).setColor(color).build()
        disposables.add(
            Observable.defer { apiProvider.get().updateUser(userId, UserWrapper.Builder().setUser(changed).build()) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({
                    context?.let { Toast.makeText(it, R.string.schedule_color_saved, Toast.LENGTH_SHORT).show() }
                    // Without isAdded, a result arriving after the fragment has left its manager
                    // would make parentFragmentManager throw.
                    if (isAdded) parentFragmentManager.popBackStack()
                }, { error ->
                    LogRouter.logApiError(error)
                    context?.let { Toast.makeText(it, R.string.contact_method_save_failed, Toast.LENGTH_LONG).show() }
                })
        )
    }

    companion object {
        private const val ARG_USER = "user"

        /** The transitions the user screen opens this editor with: slide up in, slide down out. */
        @JvmField
        val navAnims = intArrayOf(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)

        @JvmStatic
        fun newInstance(user: User?): EditScheduleColorFragment = EditScheduleColorFragment().apply {
            // user may be null; it is stored as a Serializable and read back lazily by user.
            arguments = Bundle().apply { putSerializable(ARG_USER, user) }
        }
    }
}
