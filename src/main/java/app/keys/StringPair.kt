package app.keys

class StringPair(private val key: String, private val group: String?) {

    override fun equals(other: Any?): Boolean {
        if (other !is StringPair) return false
        // The group only takes part in the comparison when both sides have one.
        if (!group.isNullOrBlank() && !other.group.isNullOrBlank()) return group == other.group && key == other.key
        return key == other.key
    }

    /**
     * Hashes the key alone because equality may ignore the group, and equal pairs need equal
     * hashes.
     */
    override fun hashCode(): Int = key.hashCode()
}
