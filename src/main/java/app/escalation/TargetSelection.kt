package app.escalation

/**
 * @property type a tag type
 * @property name a tag name
 * @property ids a set of selected ids
 */
data class TargetSelection(
  val type: Int,
  val name: String,
  val ids: Set<String>,
)
