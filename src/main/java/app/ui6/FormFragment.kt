package app.ui6

import com.evmelin.android.R

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.incident.ui2.BindingBottomSheet
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.ui.binding.LinearFormBinding
import io.reactivex.subjects.Subject

/**
 * Reusable fragment containing all standard form logic for input and button behavior.
 */
abstract class FormFragment<E : ClickEvent> : BindingBottomSheet<LinearFormBinding>() {

    /**
     * Defaults to dismissing after submit; setSubmitOnDone can turn this off.
     */
    private var submitOnDone: Boolean = true

    protected val subject: Subject<String?> = io.reactivex.subjects.PublishSubject.create()

    val inputObservable: io.reactivex.Observable<String?> = subject.hide()

    @get:StringRes
    protected abstract val titleRes: Int

    @get:StringRes
    protected abstract val secondaryTextRes: Int

    @get:StringRes
    protected abstract val hintRes: Int

    @get:StringRes
    protected abstract val footerRes: Int

    @get:StringRes
    protected abstract val primaryButtonRes: Int

    /**
     * Set enabled state of the submit button
     */
    fun setSubmitEnabled(enabled: Boolean) {
        // This and the other setters do nothing while binding is null.
        binding?.firstButton?.isEnabled = enabled
    }

    /**
     * Set the input text value
     */
    protected fun setInputText(text: String) {
        val sb = binding ?: return
        setTextSafe(sb.inputField, text)
        // Moves the cursor to the end of the new text.
        sb.inputField.setSelection(sb.inputField.length())
    }

    /**
     * Set enabled state of the input field
     */
    fun setInputEnabled(enabled: Boolean) {
        binding?.inputField?.isEnabled = enabled
    }

    /**
     * Set the text of the input hint
     */
    protected fun setInputHint(hintText: String) {
        binding?.inputField?.hint = hintText
    }

    /**
     * Set the title resource
     */
    fun setTitleRes(@StringRes resId: Int) {
        // Title text goes to footerText, the same view onViewCreated fills from titleRes.
        binding?.footerText?.let { setResourceText(it, resId) }
    }

    /**
     * Set whether the bottom sheet should be dismissed after input is submitted.
     */
    fun setSubmitOnDone(submitOnDone: Boolean) {
        this.submitOnDone = submitOnDone
    }

    /**
     * Select all text in the input field
     */
    protected fun selectAllInput() {
        binding?.inputField?.selectAll()
    }

    /**
     * Handle input submission
     */
    protected abstract fun onSubmitted(input: String?)

    /**
     * Perform actions when submission is complete, before the fragment is dismissed.
     */
    protected abstract fun onSubmitComplete()

    /**
     * Called when the cancel button is clicked, before the fragment is dismissed
     */
    protected abstract fun onCancelled()

    /**
     * Call once when view is ready
     */
    protected abstract fun onViewReady()

    /**
     * Get the current input text
     */
    protected fun getInputText(): String? = binding?.inputField?.text?.toString()

    /**
     * Called when the input text changes.
     * Subclasses can override this to update UI based on input content.
     */
    @CallSuper
    protected open fun onInputChanged(input: String?) = Unit

    /**
     * Add a custom view to the footer section of the bottom sheet
     */
    protected open fun addCustomView(view: View) {
        binding?.footer?.addView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PagerDuty_BottomSheet_NoKeyboard)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = LinearFormBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the texts below are assigned, so any text a subclass sets here on those
        // views is replaced.
        onViewReady()

        val sb = binding ?: return

        // Init views
        setResourceText(sb.footerText, titleRes)
        setResourceText(sb.headerText, secondaryTextRes)
        setResourceText(sb.firstButton, primaryButtonRes)
        setResourceText(sb.hintText, footerRes)
        // This sets the button text a second time from the same resource, and a missing resource
        // throws here instead of hiding the view.
        sb.firstButton.text = resources.getText(primaryButtonRes)
        // getString also throws if hintRes is missing, and the hint set here replaces any hint
        // from onViewReady.
        setInputHint(getString(hintRes))
        setResourceText(sb.hintText, footerRes)

        // Bind primary action
        sb.firstButton.setOnClickListener { submitInput() }

        // Bind cancel action
        sb.secondButton.setOnClickListener { cancelInput() }

        // Notify subclasses of input changes
        sb.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence reaches subclasses as the text "null", because Kotlin's toString
                // on null returns that.
                onInputChanged(s.toString())
            }
        })

        // Activate the input field and display keyboard
        if (sb.inputField.requestFocus()) {
            showKeyboard()
        }
    }

    private fun submitInput() {
        // This is null when the binding has already been cleared.
        val input = getInputText()
        // Order: the input is handled, then the completion hook runs, then the sheet is optionally
        // dismissed.
        onSubmitted(input)

        // Runs even when submitOnDone is false, so it is not tied to dismissal.
        onSubmitComplete()

        // If submitOnDone is true, dismiss the fragment after handling input
        if (submitOnDone) {
            dismiss()
        }
    }

    private fun cancelInput() {
        // Runs before dismiss, while the view still exists.
        onCancelled()

        // Close the sheet
        dismiss()
    }

    /**
     * Set the text of the given view
     */
    private fun setTextSafe(textView: TextView, text: String) {
        textView.text = text
    }

    /**
     * Attempt to set the text on the given textView to the resource associated with the given
     * resId, else remove it from the hierarchy.
     */
    @Suppress("SameParameterValue")
    private fun setResourceText(textView: TextView, @StringRes resId: Int) {
        // Only Resources.NotFoundException is caught, and any other failure propagates.
        try {
            textView.text = getString(resId)
        } catch (nfe: Resources.NotFoundException) {
            textView.visibility = View.GONE
        }
    }

    private fun showKeyboard() {
        // Opens the keyboard
        val keyboard = context?.getSystemService(InputMethodManager::class.java) as InputMethodManager
        // toggleSoftInput flips the current state, so the result depends on whether the keyboard
        // is already open.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
