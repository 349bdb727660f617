/*
 * Wraps escalation policy values in EscalationUpdate messages and passes them to the inherited
 * emit, so whoever observes BaseViewModel2 receives them.
 */
package escalation

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.EscalationPolicy
import app.base.BaseViewModel2

class EscalationViewModel
@JvmOverloads
constructor(
    dispatcher: CoroutineScope? = null,
) : BaseViewModel2(dispatcher) {

    // Ignores modelClass and always builds an EscalationViewModel with no dispatcher, so the
    // unchecked cast only holds when this model is requested.
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EscalationViewModel() as T
        }
    }

    fun setPolicy(value: EscalationPolicy) {
        emit(EscalationUpdate.SetPolicy(policy = value))
    }

    fun setPolicies(values: ArrayList<EscalationPolicy>) {
        emit(EscalationUpdate.SetPolicies(policies = values))
    }

}
