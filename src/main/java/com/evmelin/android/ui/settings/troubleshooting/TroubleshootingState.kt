/*
 * Models the outcomes that troubleshooting reports as IncidentsEvents: Idle as a singleton, and
 * Passed, Failed and Skipped, each holding a flag and an optional code. The three outcome classes
 * share one shape, but equals only matches within the same class, so Passed(true, 1) never equals
 * Failed(true, 1).
 */
package com.evmelin.android.ui.settings.troubleshooting

import app.incident.ui2.IncidentsEvents
import app.strings.TextDecoder

sealed class TroubleshootingState : IncidentsEvents {
  object Idle: TroubleshootingState()

  class Passed constructor(private val flag: Boolean, private val code: Int?): TroubleshootingState() {
    fun getFlag(): Boolean = this.flag

    fun getCode(): Int? = this.code

    override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is TroubleshootingState.Passed)
        return false

      if(flag != other.flag)
        return false

      if(code != other.code)
        return false

      return true
    }

    override fun hashCode(): Int {
      // The hash combines flag, then code. For Passed(true, 2) it is 31 * 1231 + 2 = 38163, since
      // true hashes to 1231 on the JVM, and a null code adds 0.
      var result = flag.hashCode()
      result = 31 * result + (code?.hashCode() ?: 0)
      return result
    }

    /**
     * Text is built by placing flag and code between decoded fragments; a null code is appended as
     * the word null.
     */
    override fun toString(): String = TextDecoder.decode("jkShg") + this.flag + TextDecoder.decode("jkSh5") + this.code + TextDecoder.decode("jkSh0")
  }

  class Failed constructor(private val flag: Boolean, private val code: Int?): TroubleshootingState() {
    fun getFlag(): Boolean = this.flag

    fun getCode(): Int? = this.code

    override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is TroubleshootingState.Failed)
        return false

      if(flag != other.flag)
        return false

      if(code != other.code)
        return false

      return true
    }

    /**
     * The hashing matches Passed, so Failed and Passed instances with the same values share a hash
     * code while equals still keeps them apart.
     */
    override fun hashCode(): Int {
      var result = flag.hashCode()
      result = 31 * result + (code?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = TextDecoder.decode("jkScE") + this.flag + TextDecoder.decode("jkSch") + this.code + TextDecoder.decode("jkScj")
  }

  class Skipped constructor(private val flag: Boolean, private val code: Int?): TroubleshootingState() {
    fun getFlag(): Boolean = this.flag

    fun getCode(): Int? = this.code

    override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is TroubleshootingState.Skipped)
        return false

      if(flag != other.flag)
        return false

      if(code != other.code)
        return false

      return true
    }

    /**
     * The same formula applies here, so Skipped(false, null) hashes to 1237, the JVM hash of
     * false.
     */
    override fun hashCode(): Int {
      var result = flag.hashCode()
      result = 31 * result + (code?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = TextDecoder.decode("jkSh") + this.flag + TextDecoder.decode("jkSj") + this.code + TextDecoder.decode("jkSc")
  }

}
