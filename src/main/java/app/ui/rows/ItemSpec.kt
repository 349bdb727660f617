/*
 * Holds a list item's text, its position and up to two click events, with value equality over all
 * four fields.
 */
package app.ui.rows

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import ui.messages.Message

class ItemSpec
constructor(
  val text: Message,
  val index: Int,
  val firstClickEvent: ClickEvent? = null,
  val secondClickEvent: ClickEvent? = null,
) {

  // Wraps a plain string in Message.RawText and leaves the second event null.
  constructor(str: String, index: Int, clickEvent: ClickEvent? = null) : this(Message.RawText(str), index, clickEvent, null)

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is ItemSpec) return false

    if (text != other.text) return false
    if (index != other.index) return false
    if (firstClickEvent != other.firstClickEvent) return false
    if (secondClickEvent != other.secondClickEvent) return false

    return true
  }

  // Combines the fields with the 31 multiplier, and a null event adds 0. For example, with a text
  // hash of 1, index 2 and no events, the result is ((1*31+2)*31)*31 = 31713.
  public override fun hashCode(): kotlin.Int {
    var result: kotlin.Int = text.hashCode()
    result = 31 * result + index
    result = 31 * result + (firstClickEvent?.hashCode() ?: 0)
    result = 31 * result + (secondClickEvent?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): kotlin.String {
    return TextDecoder.decode("jV4c") + text + TextDecoder.decode("jV4q") + index +
        TextDecoder.decode("jV4Z") + firstClickEvent + TextDecoder.decode("jV4R") +
        secondClickEvent + TextDecoder.decode("jV4L")
  }
}
