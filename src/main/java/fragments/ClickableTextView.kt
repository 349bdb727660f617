/*
 * A clickable text component that inflates a constraint text layout, adds it as its only child at
 * construction, and exposes text and click-event properties whose setters push each new value into
 * the view.
 */
package fragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.strings.decode
import app.ui.binding.ConstraintTextBinding
import com.evmelin.android.R
import com.evmelin.android.ui.widgetlib.Component
import app.incident.ui2.ClickEvent

class ClickableTextView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, clickListener: ((ClickEvent?) -> Unit)? = null) : Component(context, attrs, defStyleAttr, clickListener) {

    val binding: ConstraintTextBinding = ConstraintTextBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * The setter writes to the inflated text_view before storing the value; the initial value goes
     * straight to the backing field, so it is not shown until the first assignment.
     */
    var text = "jQSr".decode()
        set(text) {
            findViewById<TextView>(R.id.text_view)!!.text = text
            field = text
        }

    /**
     * Every assignment, including null, calls bindClick with this view.
     */
    var clickEvent: ClickEvent? = null
        set(value) {field = value; bindClick(this, value) }
}
