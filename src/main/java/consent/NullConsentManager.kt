/*
 * ConsentHolder that does nothing: it always reports ConsentState.DEFAULT, drops new states, and
 * never stores or calls callbacks.
 */
package consent

import consent.model.ConsentCallback
import consent.model.ConsentState

class NullConsentManager : ConsentHolder {

  override fun getConsent(): ConsentState {
    return ConsentState.DEFAULT
  }
  override fun setConsent(consent: ConsentState) {}
  override fun addCallback(callback: ConsentCallback) {}
  override fun removeCallback(callback: ConsentCallback) {}
  override fun clear() {}

}
