/*
 * Models outcomes as a sealed hierarchy in which each variant carries shared Metadata and decides
 * for itself whether it holds a payload. The base class derives the display label from metadata.
 * It also decides actionability: an enabled outcome is actionable only when it has a payload, and
 * a disabled one always is. FlagOutcome replaces that rule with its own.
 */
package app.incident.mapper

import app.attribute.BlockKind
import app.identifier.Level
import app.strings.TextDecoder
import java.time.Instant
import ui.messages.Message

sealed class Outcome {
  abstract val meta: Metadata

  // Hidden levels show no subtitle.
  val label: String? get() = if (meta.level == Level.HIDDEN) null else meta.subtitle

  data class Metadata(
    val key: String,
    val title: String,
    val subtitle: String? = null,
    val icon: Message? = null,
    val enabled: Boolean = true,
    val level: Level,
    val error: Message? = null,
  )

  abstract fun hasPayload(): Boolean

  // Disabled outcomes always count as actionable.
  open fun isActionable(): Boolean = if (meta.enabled) hasPayload() else true

  data class TextOutcome(
    val text: String?,
    override val meta: Metadata,
    val tags: List<String>
  ) : Outcome() {
    /**
     * An empty string still counts as a payload; only a null text does not.
     */
    override fun hasPayload() = text != null
  }

  data class CodeOutcome(
    val title: String,
    val kind: BlockKind,
    override val meta: Metadata
  ) : Outcome() {
    /**
     * A title of only whitespace counts as no payload, and kind plays no part.
     */
    override fun hasPayload() = !title.isBlank()
  }

  data class ItemsOutcome(
    val items: List<String>,
    override val meta: Metadata
  ) : Outcome() {
    override fun hasPayload() = items.isNotEmpty()
  }

  data class ListOutcome(
    val items: List<String>,
    override val meta: Metadata,
    val extras: List<String>
  ) : Outcome() {
    override fun hasPayload() = items.isNotEmpty()
  }

  data class TimeOutcome(
    val timestamp: Instant?,
    override val meta: Metadata
  ) : Outcome() {
    override fun hasPayload() = timestamp != null
  }

  data class FlagOutcome(
    val flag: Boolean?,
    override val meta: Metadata
  ) : Outcome() {
    override fun hasPayload() = flag != null
    /**
     * An enabled flag is actionable only when true, so a false flag fails here even though
     * hasPayload returns true.
     */
    override fun isActionable() = if (meta.enabled) flag == true else true
  }

  data class ErrorOutcome(
    val code: String,
    val message: String = TextDecoder.decode("j7Y1"),
    val reason: Reason,
    override val meta: Metadata
  ) : Outcome() {
    sealed class Reason {
      data object Empty : Reason()
      data class Flagged(val value: Boolean) : Reason()
    }

    override fun hasPayload() = !code.isBlank()
  }
}
