/*
 * Models three kinds of contact target as a closed set of variants, each with hand-written value
 * equality, hashing and text output over its constructor fields. Two instances of the same variant
 * are equal exactly when all their fields match. Instances of different variants never compare
 * equal, because each equals checks its own type first.
 */
package com.evmelin.android.ui.incidentdetails.subscribers

import app.strings.TextDecoder

sealed class ContactAction {

  class Notification2(val name: String, val address: String?, val detail: String?) : ContactAction() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContactAction.Notification2) return false
      if (name != other.name) return false
      if (address != other.address) return false
      if (detail != other.detail) return false
      return true
    }

    /**
     * Folds the fields with the multiplier 31 and counts a null field as 0, so field order affects
     * the result.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (address?.hashCode() ?: 0)
      result = 31 * result + (detail?.hashCode() ?: 0)
      return result
    }

    /**
     * Wraps the fields in decoded text fragments; a null field prints as "null".
     */
    override fun toString(): String {
      return TextDecoder.decode("jVIL") + name + TextDecoder.decode("jVI7") + address +
          TextDecoder.decode("jVIi") + detail + TextDecoder.decode("jVIJ")
    }
  }

  class Webhook2(
    val name: String, val address: String?
  ) : ContactAction() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContactAction.Webhook2) return false
      if (name != other.name) return false
      if (address != other.address) return false
      return true
    }

    override fun hashCode(): Int {
      // For Webhook2("a", null) this gives 31 * 97 + 0 = 3007.
      var result = name.hashCode()
      result = 31 * result + (address?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIhW") + name + TextDecoder.decode("jVIhs") + address +
          TextDecoder.decode("jVIhf")
    }
  }

  class ByEmail(val email: String) : ContactAction() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContactAction.ByEmail) return false
      if (email != other.email) return false
      return true
    }

    override fun hashCode(): Int {
      return email.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("jVIt") + email + TextDecoder.decode("jVIk")
    }
  }
}
