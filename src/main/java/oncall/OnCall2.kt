package oncall

/**
 * Which on-call entry of an escalation a link points at: the primary or the secondary one.
 */
enum class OnCall2 {
    Primary,
    Secondary,
}
