/*
 * Keeps the current consent state and calls each registered callback with the old and new state
 * when it changes. Writes and callback changes lock on the manager, while reads use the volatile
 * field without locking.
 */
package consent

import consent.model.ConsentCallback
import consent.model.ConsentState
import java.util.LinkedList

class ConsentManager(initialState: ConsentState) : ConsentHolder {

  private val callbacks = LinkedList<ConsentCallback>()
  @Volatile private var consent: ConsentState = initialState

  @Synchronized override fun clear() {
    callbacks.clear()
  }

  @Synchronized override fun setConsent(consent: ConsentState) {
    // This is a reference check, so a distinct but equal state still replaces the old one and
    // notifies.
    if (consent === this.consent) return
    val previous = this.consent
    this.consent = consent
    notifyListeners(previous, consent)
  }

  @Synchronized override fun addCallback(callback: ConsentCallback) { callbacks.add(callback)}
  override fun getConsent(): ConsentState = consent
  @Synchronized override fun removeCallback(callback: ConsentCallback) {callbacks.remove(callback)}

  private fun notifyListeners(previous: ConsentState, consent: ConsentState) {
    // Runs with the manager's lock held, in registration order.
    for (callback in callbacks) callback.onConsentChanged(previous, consent)
  }

}
