/*
 * Derives warnings about a user's contact setup from a mixed list of models. Contact methods
 * produce a warning directly when none of them is a phone method. Notification rules are first
 * reduced to Outcome values, which the caller then maps to Warning messages through the
 * List<Outcome>.toMessage extension; its flag chooses whether the texts mention adding contacts.
 */
package app.util

import app.R
import app.model8.Warning
import app.nav.args.Outcome
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import com.evmelin.api.v2.resources.ContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Urgency

internal class ContactWarnings {
  companion object {
    fun contactMethodWarnings(models: List<Any>): List<Warning> {
      val warnings = mutableListOf<Warning>()
      val hasPhoneMethod = models.filterIsInstance<ContactMethod>()
          .count { it is AbstractPhoneContactMethod } > 0
      if (!hasPhoneMethod) {
        warnings.add(Warning(R.string.warning_no_phone_contact_method, R.color.warning_contact_methods))
      }
      return warnings
    }

    @JvmStatic
    fun ruleWarnings(models: List<Any>): List<Outcome> {
      val outcomes = mutableListOf<Outcome>()
      // Rules whose urgency parses to LOW are left out of both checks. For example, an empty list
      // gives [Failed, Empty], and a single high-urgency rule with a phone method gives only
      // [Empty].
      val nonLowUrgencyRules = models.filterIsInstance<NotificationRule>()
          .filter { Urgency.fromString(it.urgency) != Urgency.LOW }
      // None of the non-low-urgency rules uses a phone contact method
      val hasNoPhoneRule = nonLowUrgencyRules
          .count { it.contactMethod is AbstractPhoneContactMethod } < 1
      // Fewer than two non-low-urgency rules
      val hasTooFewRules = nonLowUrgencyRules.size < 2

      if (hasNoPhoneRule) {
        outcomes.add(Outcome.Failed)
      }
      if (hasTooFewRules) {
        outcomes.add(Outcome.Empty)
      }
      return outcomes
    }

    private fun Outcome.toMessage(addContacts: Boolean) : Warning {
      // The addContacts flag only picks between the two string variants; both outcomes use the
      // warning_rules color.
      val warning = when (this) {
        is Outcome.Failed ->
          if (addContacts) R.string.warning_rules_no_phone_add_contacts else R.string.warning_rules_no_phone
        is Outcome.Empty ->
          if (addContacts) R.string.warning_rules_too_few_add_contacts else R.string.warning_rules_too_few
      }
      return Warning(
          warning,
          R.color.warning_rules
      )
    }

    @JvmStatic
    fun List<Outcome>.toMessage(addContacts: Boolean) : List<Warning> {
      val warnings = mutableListOf<Warning>()
      for (outcome in this) {
        warnings.add(outcome.toMessage(addContacts))
      }
      return warnings
    }
  }
}
